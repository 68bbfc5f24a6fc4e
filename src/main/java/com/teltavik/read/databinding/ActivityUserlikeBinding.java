/*
 * Binds the activity_userlike layout and keeps six views as fields under its ConstraintLayout
 * root: four ImageViews, a TitleView and the tv_next ImageView. bind looks up seven required ids
 * in order, stops at the first missing one and throws with its resource name. The tips TextView is
 * required but not stored.
 */
package com.teltavik.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teltavik.read.ui.widget.TitleView;
import com.reader.ppxs.free.R;

public final class ActivityUserlikeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLikeBoy;

  @NonNull
  public final ImageView ivLikeBoys;

  @NonNull
  public final ImageView ivLikeGirl;

  @NonNull
  public final ImageView ivLikeGirls;

  @NonNull
  public final TitleView mTitleView;

  /**
   * Typed as ImageView, the same type bind uses when it looks up tv_next, so code treating it as a
   * TextView would not compile.
   */
  @NonNull
  public final ImageView tvNext;

  /**
   * Stores six of the seven found views; tips is accepted and left unstored.
   */
  public ActivityUserlikeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLikeBoy,
      @NonNull ImageView ivLikeBoys, @NonNull ImageView ivLikeGirl, @NonNull ImageView ivLikeGirls,
      @NonNull TitleView mTitleView, @NonNull TextView tips, @NonNull ImageView tvNext) {
    this.rootView = rootView;
    this.ivLikeBoy = ivLikeBoy;
    this.ivLikeBoys = ivLikeBoys;
    this.ivLikeGirl = ivLikeGirl;
    this.ivLikeGirls = ivLikeGirls;
    this.mTitleView = mTitleView;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserlikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserlikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for layout params but not attached by the inflater, so bind always
    // receives the new root.
    View root = inflater.inflate(R.layout.activity_userlike, parent, false);
    // Requires a non-null parent when true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserlikeBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup jumps past the return to the error path below, with id left at the id that
    // was missing.
    missingId: {
      id = R.id.iv_like_boy;
      ImageView ivLikeBoy = rootView.findViewById(id);
      if (ivLikeBoy == null) {
        break missingId;
      }

      id = R.id.iv_like_boys;
      ImageView ivLikeBoys = rootView.findViewById(id);
      if (ivLikeBoys == null) {
        break missingId;
      }

      id = R.id.iv_like_girl;
      ImageView ivLikeGirl = rootView.findViewById(id);
      if (ivLikeGirl == null) {
        break missingId;
      }

      id = R.id.iv_like_girls;
      ImageView ivLikeGirls = rootView.findViewById(id);
      if (ivLikeGirls == null) {
        break missingId;
      }

      id = R.id.mTitleView;
      TitleView mTitleView = rootView.findViewById(id);
      if (mTitleView == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = rootView.findViewById(id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.tv_next;
      ImageView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root cast still fails if the layout's
      // root is not a ConstraintLayout.
      return new ActivityUserlikeBinding((ConstraintLayout) rootView, ivLikeBoy, ivLikeBoys,
          ivLikeGirl, ivLikeGirls, mTitleView, tips, tvNext);
    }
    // Turns the missing id into its resource name, so the message shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
