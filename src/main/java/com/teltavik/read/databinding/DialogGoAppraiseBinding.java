/*
 * Binds a layout with a ConstraintLayout root to typed fields. bind looks up six children by ID in
 * order and throws with the name of the first missing ID. On success the constructor keeps the
 * root and the appraise and cancel texts. It also sets appraiseLayout to the root itself.
 */
package com.teltavik.read.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.reader.ppxs.free.R;

public final class DialogGoAppraiseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout appraiseLayout;

  @NonNull
  public final TextView appraiseText;

  @NonNull
  public final TextView cancelText;

  /**
   * content, imageView2, imageView3 and title must be present for bind to succeed, but none of
   * them is kept in a field.
   */
  public DialogGoAppraiseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout appraiseLayout, @NonNull TextView content,
      @NonNull ConstraintLayout imageView2, @NonNull ImageView imageView3,
      @NonNull TextView title, @NonNull TextView appraiseText, @NonNull TextView cancelText) {
    this.rootView = rootView;
    this.appraiseLayout = appraiseLayout;
    this.appraiseText = appraiseText;
    this.cancelText = cancelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGoAppraiseBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException before any missing-ID check. This same object becomes appraiseLayout, so
    // appraiseLayout and rootView refer to one view.
    ConstraintLayout customLayout = (ConstraintLayout) rootView;
    int id;
    missingId: {
      TextView content = (TextView) rootView.findViewById(R.id.content);
      if (content == null) {
        id = R.id.content;
        break missingId;
      }

      // The view with ID imageView2 must be a ConstraintLayout or this cast throws
      // ClassCastException. The fully qualified com.reader.ppxs.free.R is the same class as the
      // imported R.
      ConstraintLayout imageView2 = (ConstraintLayout) rootView.findViewById(com.reader.ppxs.free.R.id.imageView2);
      if (imageView2 == null) {
        id = com.reader.ppxs.free.R.id.imageView2;
        break missingId;
      }

      ImageView imageView3 = (ImageView) rootView.findViewById(com.reader.ppxs.free.R.id.imageView3);
      if (imageView3 == null) {
        id = com.reader.ppxs.free.R.id.imageView3;
        break missingId;
      }

      TextView title = (TextView) rootView.findViewById(R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }

      TextView tvAppraise = (TextView) rootView.findViewById(com.reader.ppxs.free.R.id.tv_appraise);
      if (tvAppraise == null) {
        id = com.reader.ppxs.free.R.id.tv_appraise;
        break missingId;
      }

      TextView tvCancel = (TextView) rootView.findViewById(com.reader.ppxs.free.R.id.tv_cancel);
      if (tvCancel == null) {
        id = com.reader.ppxs.free.R.id.tv_cancel;
        break missingId;
      }

      // Arguments match the constructor's order. title precedes tvAppraise and tvCancel, and all
      // three are TextViews, so reordering them would compile but silently swap which text each
      // field holds.
      return new DialogGoAppraiseBinding((ConstraintLayout) rootView, customLayout, content,
          imageView2, imageView3, title, tvAppraise, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
