/*
 * Binds a chapter row in a book detail view. bind takes an already inflated row, requires the
 * chapter, tv_book_cate and tv_book_update TextViews, and keeps the category and update texts with
 * the ConstraintLayout root. No inflation happens here, so the caller must provide the view.
 */
package com.teltavik.read.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.reader.ppxs.free.R;

public final class DetailChapterItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvBookCate;

  @NonNull
  public final TextView tvBookUpdate;

  public DetailChapterItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView chapter, @NonNull TextView tvBookCate, @NonNull TextView tvBookUpdate) {
    this.rootView = rootView;
    this.tvBookCate = tvBookCate;
    this.tvBookUpdate = tvBookUpdate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be the row's ConstraintLayout root; if several ids are absent, chapter is
   * reported before tv_book_cate and tv_book_update.
   */
  @NonNull
  public static DetailChapterItemBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.chapter;
      TextView chapter = rootView.findViewById(id);
      if (chapter == null) {
        break missingId;
      }

      id = R.id.tv_book_cate;
      TextView tvBookCate = rootView.findViewById(id);
      if (tvBookCate == null) {
        break missingId;
      }

      id = R.id.tv_book_update;
      TextView tvBookUpdate = rootView.findViewById(id);
      if (tvBookUpdate == null) {
        break missingId;
      }

      return new DetailChapterItemBinding((ConstraintLayout) rootView, chapter, tvBookCate,
          tvBookUpdate);
    }
    // Reached only when a lookup broke out, so id names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
