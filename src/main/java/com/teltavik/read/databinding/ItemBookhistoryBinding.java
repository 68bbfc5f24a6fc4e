/*
 * Gives typed access to the item_bookhistory row: a rounded book icon and the book name, read
 * time, author and history text views under a ConstraintLayout. inflate creates the row,
 * optionally attaches it, and delegates to bind. bind looks up six IDs in sequence and throws at
 * the first absent one; otherwise it builds the binding, which keeps five child views and the
 * root.
 */
package com.teltavik.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.csdn.roundview.RoundImageView;
import com.reader.ppxs.free.R;

public final class ItemBookhistoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView ivBookIcon;

  @NonNull
  public final TextView mBookNameTv;

  @NonNull
  public final TextView mReadTimeTv;

  @NonNull
  public final TextView tvBookAuthor;

  @NonNull
  public final TextView tvBookHistory;

  // line is accepted but not kept
  public ItemBookhistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView ivBookIcon, @NonNull View line, @NonNull TextView mBookNameTv,
      @NonNull TextView mReadTimeTv, @NonNull TextView tvBookAuthor,
      @NonNull TextView tvBookHistory) {
    this.rootView = rootView;
    this.ivBookIcon = ivBookIcon;
    this.mBookNameTv = mBookNameTv;
    this.mReadTimeTv = mReadTimeTv;
    this.tvBookAuthor = tvBookAuthor;
    this.tvBookHistory = tvBookHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookhistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated detached so parent can provide layout params; if attachToParent is true
    // it is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_bookhistory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookhistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_book_icon;
      RoundImageView ivBookIcon = (RoundImageView) rootView.findViewById(id);
      if (ivBookIcon == null) {
        break missingId;
      }

      // The divider is looked up as a plain View with no cast, yet it is still required: a layout
      // without R.id.line makes bind throw here.
      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.mBookNameTv;
      TextView mBookNameTv = (TextView) rootView.findViewById(id);
      if (mBookNameTv == null) {
        break missingId;
      }

      id = R.id.mReadTimeTv;
      TextView mReadTimeTv = (TextView) rootView.findViewById(id);
      if (mReadTimeTv == null) {
        break missingId;
      }

      id = R.id.tv_book_author;
      TextView tvBookAuthor = (TextView) rootView.findViewById(id);
      if (tvBookAuthor == null) {
        break missingId;
      }

      id = R.id.tv_book_history;
      TextView tvBookHistory = (TextView) rootView.findViewById(id);
      if (tvBookHistory == null) {
        break missingId;
      }

      // Reaching this line means all six lookups returned views; the root cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemBookhistoryBinding((ConstraintLayout) rootView, ivBookIcon, line, mBookNameTv,
          mReadTimeTv, tvBookAuthor, tvBookHistory);
    }
    // id still holds the last ID tried, which is the missing one; e.g. R.id.mReadTimeTv if the
    // icon, line and book name were found first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
