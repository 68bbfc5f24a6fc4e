/*
 * Binds the item_book_search row, a ConstraintLayout with a rounded cover image and author,
 * description and name text views. inflate builds the row detached, attaches it to parent only
 * when asked, and calls bind. bind checks the four IDs in order and throws, naming the first
 * absent one; otherwise each view it found is kept in a final field.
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

public final class ItemBookSearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView ivCover;

  @NonNull
  public final TextView tvBookAuthor;

  @NonNull
  public final TextView tvBookDescription;

  @NonNull
  public final TextView tvBookName;

  public ItemBookSearchBinding(@NonNull ConstraintLayout rootView, @NonNull RoundImageView ivCover,
      @NonNull TextView tvBookAuthor, @NonNull TextView tvBookDescription,
      @NonNull TextView tvBookName) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvBookAuthor = tvBookAuthor;
    this.tvBookDescription = tvBookDescription;
    this.tvBookName = tvBookName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the row while parent still informs its
    // layout params; attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_book_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order matters only for the error: the first missing ID in this sequence is the one
      // reported, so with both cover and name absent, iv_cover is named.
      id = R.id.iv_cover;
      RoundImageView ivCover = (RoundImageView) rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_book_author;
      TextView tvBookAuthor = (TextView) rootView.findViewById(id);
      if (tvBookAuthor == null) {
        break missingId;
      }

      id = R.id.tv_book_description;
      TextView tvBookDescription = (TextView) rootView.findViewById(id);
      if (tvBookDescription == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      TextView tvBookName = (TextView) rootView.findViewById(id);
      if (tvBookName == null) {
        break missingId;
      }

      return new ItemBookSearchBinding((ConstraintLayout) rootView, ivCover, tvBookAuthor,
          tvBookDescription, tvBookName);
    }
    // getResourceName converts the int ID into a readable resource name, so the exception points
    // at the layout entry that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
