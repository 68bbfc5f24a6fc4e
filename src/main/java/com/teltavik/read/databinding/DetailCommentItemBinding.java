/*
 * Binds a comment item layout to typed views. bind receives an already inflated view, resolves
 * each required child by id in a fixed order and passes them to the constructor, which keeps the
 * comment containers, avatar, like icon and count, rating bar and text views as fields. If any
 * child is absent, binding stops with a NullPointerException naming the first missing id in that
 * order. The root is cast to ConstraintLayout, so the view passed in must be that layout's root.
 */
package com.teltavik.read.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.csdn.roundview.CircleImageView;
import com.reader.ppxs.free.R;

public final class DetailCommentItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clComment;

  @NonNull
  public final ConstraintLayout clCommentAll;

  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final ImageView ivZan;

  @NonNull
  public final ConstraintLayout llAddComment;

  @NonNull
  public final LinearLayout llZan;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvZannum;

  /**
   * Arguments follow bind's lookup order, so adding a view means inserting it at the same position
   * in both places.
   */
  public DetailCommentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clComment, @NonNull ConstraintLayout clCommentAll,
      @NonNull CircleImageView ivHead, @NonNull ImageView ivZan, @NonNull View line,
      @NonNull ConstraintLayout llAddComment, @NonNull LinearLayout llZan,
      @NonNull RatingBar ratingBar, @NonNull ImageView tvAddComment,
      @NonNull TextView tvBookIntroTag, @NonNull TextView tvComment, @NonNull TextView tvNick,
      @NonNull TextView tvTime, @NonNull TextView tvZannum) {
    this.rootView = rootView;
    this.clComment = clComment;
    this.clCommentAll = clCommentAll;
    this.ivHead = ivHead;
    this.ivZan = ivZan;
    this.llAddComment = llAddComment;
    this.llZan = llZan;
    this.ratingBar = ratingBar;
    this.tvComment = tvComment;
    this.tvNick = tvNick;
    this.tvTime = tvTime;
    this.tvZannum = tvZannum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each id listed below must resolve under rootView, which findViewById searches through its
   * descendants. For example, with iv_zan and tvNick both absent, iv_zan is reported because it is
   * looked up earlier.
   */
  @NonNull
  public static DetailCommentItemBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.cl_comment;
      ConstraintLayout clComment = rootView.findViewById(id);
      if (clComment == null) {
        break missingId;
      }

      id = R.id.cl_comment_all;
      ConstraintLayout clCommentAll = rootView.findViewById(id);
      if (clCommentAll == null) {
        break missingId;
      }

      id = R.id.ivHead;
      // ivHead is typed as CircleImageView, so the layout's ivHead must be that view class or the
      // assignment fails with ClassCastException.
      CircleImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_zan;
      ImageView ivZan = rootView.findViewById(id);
      if (ivZan == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_add_comment;
      ConstraintLayout llAddComment = rootView.findViewById(id);
      if (llAddComment == null) {
        break missingId;
      }

      id = R.id.ll_zan;
      LinearLayout llZan = rootView.findViewById(id);
      if (llZan == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = rootView.findViewById(id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.tv_add_comment;
      // tv_add_comment is read as an ImageView, so the layout must declare an image view under
      // that id; a TextView there would fail the cast.
      ImageView tvAddComment = rootView.findViewById(id);
      if (tvAddComment == null) {
        break missingId;
      }

      id = R.id.tv_book_intro_tag;
      TextView tvBookIntroTag = rootView.findViewById(id);
      if (tvBookIntroTag == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvNick;
      TextView tvNick = rootView.findViewById(id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_zannum;
      TextView tvZannum = rootView.findViewById(id);
      if (tvZannum == null) {
        break missingId;
      }

      return new DetailCommentItemBinding((ConstraintLayout) rootView, clComment, clCommentAll,
          ivHead, ivZan, line, llAddComment, llZan, ratingBar, tvAddComment, tvBookIntroTag,
          tvComment, tvNick, tvTime, tvZannum);
    }
    // The success path returns inside the block, so this line runs only after a break, and id
    // holds the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
