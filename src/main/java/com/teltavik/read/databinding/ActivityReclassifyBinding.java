/*
 * Binds the reclassify screen's layout, a ConstraintLayout holding a title view and a list inside
 * a SmartRefreshLayout, to typed references. bind looks up the title, the list and then the
 * refresh layout, and builds the binding only if all three exist. Otherwise it throws, naming the
 * first missing id. inflate creates the layout from its resource and passes the root to bind.
 */
package com.teltavik.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltavik.read.ui.widget.TitleView;
import com.reader.ppxs.free.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Every field is final and assigned once, so a binding stays tied to the view tree it was built
 * from.
 */
public final class ActivityReclassifyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final RecyclerView rlvContent;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  public ActivityReclassifyBinding(@NonNull ConstraintLayout rootView, @NonNull TitleView titleView,
      @NonNull RecyclerView rlvContent, @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.rlvContent = rlvContent;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReclassifyBinding bind(@NonNull View view) {
    int id;
    missingId: {
      // The resource id is mTitleView while the field is titleView. The lookup depends only on the
      // id as declared in the layout.
      id = R.id.mTitleView;
      TitleView titleView = view.findViewById(R.id.mTitleView);
      if (titleView == null) {
        break missingId;
      }

      // id is updated before each lookup, so if rlv_content is missing the message names
      // rlv_content and smartRefreshLayout is never checked.
      id = R.id.rlv_content;
      RecyclerView rlvContent = view.findViewById(R.id.rlv_content);
      if (rlvContent == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // The root cast happens only after all three lookups succeed, so a non-ConstraintLayout root
      // throws ClassCastException here rather than the missing-id error.
      return new ActivityReclassifyBinding((ConstraintLayout) view, titleView, rlvContent,
          smartRefreshLayout);
    }
    // getResourceName gives the package:id/entry name of the failing id for the exception message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityReclassifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it directly.
   */
  @NonNull
  public static ActivityReclassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root is returned for bind. Attaching is then done by the
    // explicit addView step.
    View root = inflater.inflate(R.layout.activity_reclassify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
