/*
 * Binds the chapter-list layout: two arrow images, an info row, a fast-scroll list and a text view
 * showing the current chapter. bind looks up all five under a ConstraintLayout root in a fixed
 * order and passes them to the constructor. If any lookup is null it throws at once, naming that
 * id, so a returned binding always has every field filled.
 */
package com.teltavik.read.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teltavik.read.ui.widget.scroller.FastScrollRecyclerView;
import com.reader.ppxs.free.R;

public final class FragmentChapterListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivChapterBottom;

  @NonNull
  public final AppCompatImageView ivChapterTop;

  @NonNull
  public final LinearLayout chapterBaseInfoLayout;

  @NonNull
  public final FastScrollRecyclerView recyclerView;

  @NonNull
  public final TextView currentChapterInfo;

  /**
   * Both images are AppCompatImageView and sit next to each other in this list. Swapping bottom
   * and top in the call still compiles, so keep the order matched with bind.
   */
  public FragmentChapterListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivChapterBottom, @NonNull AppCompatImageView ivChapterTop,
      @NonNull LinearLayout chapterBaseInfoLayout, @NonNull FastScrollRecyclerView recyclerView,
      @NonNull TextView currentChapterInfo) {
    this.rootView = rootView;
    this.ivChapterBottom = ivChapterBottom;
    this.ivChapterTop = ivChapterTop;
    this.chapterBaseInfoLayout = chapterBaseInfoLayout;
    this.recyclerView = recyclerView;
    this.currentChapterInfo = currentChapterInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChapterListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.iv_chapter_bottom;
      AppCompatImageView ivChapterBottom = (AppCompatImageView) rootView.findViewById(id);
      if (ivChapterBottom == null) {
        break missingId;
      }

      id = R.id.iv_chapter_top;
      AppCompatImageView ivChapterTop = (AppCompatImageView) rootView.findViewById(id);
      if (ivChapterTop == null) {
        break missingId;
      }

      id = R.id.ll_chapter_base_info;
      LinearLayout chapterBaseInfoLayout = (LinearLayout) rootView.findViewById(id);
      if (chapterBaseInfoLayout == null) {
        break missingId;
      }

      // findViewById searches only under this root, so the same recycler_view id used by the
      // bookmark layout causes no clash.
      id = R.id.recycler_view;
      FastScrollRecyclerView recyclerView = (FastScrollRecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_current_chapter_info;
      TextView currentChapterInfo = (TextView) rootView.findViewById(id);
      if (currentChapterInfo == null) {
        break missingId;
      }

      return new FragmentChapterListBinding((ConstraintLayout) rootView, ivChapterBottom,
          ivChapterTop, chapterBaseInfoLayout, recyclerView, currentChapterInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
