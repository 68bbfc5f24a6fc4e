/*
 * Binds a layout with a ConstraintLayout root to typed fields. bind looks up five child views by
 * ID in a fixed order and stops at the first one that is missing. If all are found, it passes them
 * to the constructor, which keeps only the root, the add-comment image and the edit-comment text.
 * A missing view makes bind throw NullPointerException carrying that view's resource name.
 */
package com.teltavik.read.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.reader.ppxs.free.R;

public final class DetailCommentNodataBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView addComment;

  @NonNull
  public final TextView editComment;

  /**
   * Five child views come in, but line, llAddComment and tvBookIntroTag are only required to exist
   * and are not stored in any field.
   */
  public DetailCommentNodataBinding(@NonNull ConstraintLayout rootView, @NonNull View line,
      @NonNull ConstraintLayout llAddComment, @NonNull ImageView tvAddComment,
      @NonNull TextView tvBookIntroTag, @NonNull TextView tvEditComment) {
    this.rootView = rootView;
    this.addComment = tvAddComment;
    this.editComment = tvEditComment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailCommentNodataBinding bind(@NonNull View rootView) {
    int id;
    // When a lookup fails it records its ID in id and breaks out of this labeled block to the
    // shared throw below, so the return is reached only when every lookup succeeded. Lookups run
    // top to bottom, so if both line and tv_editComment are absent the message names line.
    missingId: {
      View line = rootView.findViewById(R.id.line);
      if (line == null) {
        id = R.id.line;
        break missingId;
      }

      ConstraintLayout llAddComment = (ConstraintLayout) rootView.findViewById(R.id.ll_add_comment);
      if (llAddComment == null) {
        id = R.id.ll_add_comment;
        break missingId;
      }

      ImageView tvAddComment = (ImageView) rootView.findViewById(R.id.tv_add_comment);
      if (tvAddComment == null) {
        id = R.id.tv_add_comment;
        break missingId;
      }

      TextView tvBookIntroTag = (TextView) rootView.findViewById(R.id.tv_book_intro_tag);
      if (tvBookIntroTag == null) {
        id = R.id.tv_book_intro_tag;
        break missingId;
      }

      TextView tvEditComment = (TextView) rootView.findViewById(R.id.tv_editComment);
      if (tvEditComment == null) {
        id = R.id.tv_editComment;
        break missingId;
      }

      return new DetailCommentNodataBinding((ConstraintLayout) rootView, line, llAddComment,
          tvAddComment, tvBookIntroTag, tvEditComment);
    }
    // getResourceName turns the numeric ID into a readable package:id/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
