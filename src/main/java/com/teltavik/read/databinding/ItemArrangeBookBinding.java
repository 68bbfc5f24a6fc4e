/*
 * Holds typed references to the cover image and the author, name and delete text views of the
 * item_arrange_book layout. inflate builds the layout and hands its root to bind, which finds each
 * view by ID in turn and throws, naming the first one missing. On success the instance keeps all
 * four views plus the root for callers to fill.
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

import com.teltavik.read.ui.widget.image.CoverImageView;
import com.reader.ppxs.free.R;

public final class ItemArrangeBookBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CoverImageView ivBook;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvName;

  public ItemArrangeBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull CoverImageView ivBook, @NonNull TextView tvAuthor, @NonNull TextView tvDelete,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivBook = ivBook;
    this.tvAuthor = tvAuthor;
    this.tvDelete = tvDelete;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArrangeBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent set to false still lets parent supply layout params; the root
    // is added by hand below, and only when the caller asks for it.
    View root = inflater.inflate(R.layout.item_arrange_book, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, despite the @Nullable mark, or
      // addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArrangeBookBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup so the error path after the block names the view that
    // failed; e.g. a missing tv_delete leaves id at R.id.tv_delete.
    missingId: {
      id = R.id.iv_book;
      CoverImageView ivBook = (CoverImageView) rootView.findViewById(id);
      if (ivBook == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView tvAuthor = (TextView) rootView.findViewById(id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = (TextView) rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemArrangeBookBinding((ConstraintLayout) rootView, ivBook, tvAuthor, tvDelete,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
