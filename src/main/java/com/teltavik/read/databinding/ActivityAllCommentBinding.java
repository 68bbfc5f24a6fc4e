/*
 * Wraps the activity_all_comment layout, rooted at a ConstraintLayout, holding the comment
 * container, title view, content RecyclerView and SmartRefreshLayout. Both inflate overloads end
 * in bind, which finds the four views in a fixed order and throws on the first missing one, so
 * every field of a returned binding is non-null. getRoot returns the same root that bind was
 * given.
 */
package com.teltavik.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltavik.read.ui.widget.TitleView;
import com.reader.ppxs.free.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityAllCommentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final RecyclerView contentList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public ActivityAllCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout commentLayout, @NonNull TitleView titleView,
      @NonNull RecyclerView contentList, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.commentLayout = commentLayout;
    this.titleView = titleView;
    this.contentList = contentList;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here, and attaching happens separately below;
    // attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_all_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllCommentBinding bind(@NonNull View rootView) {
    int id;
    // Left with the id of the first view that is not found.
    missingId: {
      // Lookup order decides which id is reported: if both ll_comment and rlv_content are absent,
      // the exception names ll_comment, because the block breaks at the first failure.
      id = R.id.ll_comment;
      LinearLayout commentLayout = rootView.findViewById(id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.mTitleView;
      TitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.rlv_content;
      RecyclerView contentList = rootView.findViewById(id);
      if (contentList == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, and that same root becomes getRoot's return
      // value.
      return new ActivityAllCommentBinding((ConstraintLayout) rootView, commentLayout, titleView,
          contentList, refreshLayout);
    }
    // The id is resolved to its resource name only on failure, so the success path never touches
    // Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
