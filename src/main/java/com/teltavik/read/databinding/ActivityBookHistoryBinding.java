/*
 * Wraps the activity_book_history layout, a LinearLayout root holding a RecyclerView, a no-network
 * container, a title view and a SmartRefreshLayout. Inflation goes through bind, which finds each
 * view in order and wraps the no-network container in its own ViewNoNetBinding, so callers reach
 * that container's children through noNetBinding. Any absent id stops the lookups and raises
 * NullPointerException naming it.
 */
package com.teltavik.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltavik.read.ui.widget.TitleView;
import com.reader.ppxs.free.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityBookHistoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView historyList;

  /**
   * Nested binding for the included no-network view, built from mNoNetContainer in bind.
   */
  @NonNull
  public final ViewNoNetBinding noNetBinding;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public ActivityBookHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView historyList, @NonNull ViewNoNetBinding noNetBinding,
      @NonNull TitleView titleView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.historyList = historyList;
    this.noNetBinding = noNetBinding;
    this.titleView = titleView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_book_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Left with the id of the first view that is not found.
    missingId: {
      id = R.id.mHistoryRv;
      RecyclerView historyList = rootView.findViewById(id);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.mNoNetContainer;
      // Looked up as a plain View, then handed to ViewNoNetBinding.bind as that binding's root.
      View mNoNetContainer = rootView.findViewById(id);
      if (mNoNetContainer == null) {
        break missingId;
      }
      // Runs after the null check and before mTitleView is looked up, so anything the nested bind
      // throws surfaces ahead of a missing title view or refresh layout.
      ViewNoNetBinding noNetBinding = ViewNoNetBinding.bind(mNoNetContainer);

      id = R.id.mTitleView;
      TitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, or a ClassCastException is thrown.
      return new ActivityBookHistoryBinding((LinearLayout) rootView, historyList, noNetBinding,
          titleView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
