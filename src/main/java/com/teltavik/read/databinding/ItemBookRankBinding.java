/*
 * Wraps the item_book_rank row: an icon, a top marker image and text, and category, info and title
 * text views inside a ConstraintLayout root. inflate creates the row without attaching it,
 * optionally adds it to parent, then passes it to bind. bind resolves seven IDs in order and
 * throws at the first missing one, naming that resource; otherwise the constructor keeps six child
 * views and the root.
 */
package com.teltavik.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.reader.ppxs.free.R;

public final class ItemBookRankBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBookIcon;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final TextView top;

  @NonNull
  public final TextView tvBookCate;

  @NonNull
  public final TextView tvBookInfo;

  @NonNull
  public final TextView tvBookTitle;

  // mCardContainer is accepted but not kept
  public ItemBookRankBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBookIcon,
      @NonNull ImageView ivTop, @NonNull CardView mCardContainer, @NonNull TextView top,
      @NonNull TextView tvBookCate, @NonNull TextView tvBookInfo, @NonNull TextView tvBookTitle) {
    this.rootView = rootView;
    this.ivBookIcon = ivBookIcon;
    this.ivTop = ivTop;
    this.top = top;
    this.tvBookCate = tvBookCate;
    this.tvBookInfo = tvBookInfo;
    this.tvBookTitle = tvBookTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only after inflation, so addView requires a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_book_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookRankBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_book_icon;
      ImageView ivBookIcon = (ImageView) rootView.findViewById(id);
      if (ivBookIcon == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = (ImageView) rootView.findViewById(id);
      if (ivTop == null) {
        break missingId;
      }

      // The card container is still required: if it is missing, bind fails here even though the
      // finished binding offers no field for it.
      id = R.id.mCardContainer;
      CardView mCardContainer = (CardView) rootView.findViewById(id);
      if (mCardContainer == null) {
        break missingId;
      }

      id = R.id.top;
      TextView top = (TextView) rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      id = R.id.tv_book_cate;
      TextView tvBookCate = (TextView) rootView.findViewById(id);
      if (tvBookCate == null) {
        break missingId;
      }

      id = R.id.tv_book_info;
      TextView tvBookInfo = (TextView) rootView.findViewById(id);
      if (tvBookInfo == null) {
        break missingId;
      }

      id = R.id.tv_book_title;
      TextView tvBookTitle = (TextView) rootView.findViewById(id);
      if (tvBookTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException even after all the lookups succeeded.
      return new ItemBookRankBinding((ConstraintLayout) rootView, ivBookIcon, ivTop, mCardContainer,
          top, tvBookCate, tvBookInfo, tvBookTitle);
    }
    // Reachable only by a break, when id holds the first ID not found; e.g. R.id.tv_book_cate if
    // the icon, marker, card and top views were found but the category view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
