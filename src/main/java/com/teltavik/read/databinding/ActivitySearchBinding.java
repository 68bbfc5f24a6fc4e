/*
 * Binds the views of the activity_search layout to typed, final fields, so callers can reach them
 * without their own lookups. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or hand an existing root view straight to bind. bind looks up
 * eighteen required child ids in a fixed order. It builds the binding only when all are found;
 * otherwise it throws, naming the first id that was absent. Once built, the binding holds no other
 * state, and every field points into the same view tree that getRoot returns.
 */
package com.teltavik.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.reader.ppxs.free.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivitySearchBinding implements ViewBinding {
  /**
   * Root of the layout: bind casts the view it is given to LinearLayout, so a root of any other
   * type fails with a ClassCastException before construction.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivSx;

  @NonNull
  public final ImageView ivZh;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llHistory;

  @NonNull
  public final LinearLayout llHot;

  @NonNull
  public final LinearLayout llSx;

  @NonNull
  public final LinearLayout llType;

  @NonNull
  public final LinearLayout llZh;

  @NonNull
  public final TextView mCancelTv;

  @NonNull
  public final ImageView mClearInputView;

  @NonNull
  public final EditText mSearchContentEt;

  @NonNull
  public final RecyclerView rlvHistory;

  @NonNull
  public final RecyclerView rlvHit;

  @NonNull
  public final RecyclerView rlvHot;

  @NonNull
  public final RecyclerView rlvSearch;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvSx;

  @NonNull
  public final TextView tvZh;

  /**
   * Arguments are stored as given, with no checks of their own; the non-null guarantee on every
   * field comes from bind, which calls this only after every lookup has succeeded.
   */
  public ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSx,
      @NonNull ImageView ivZh, @NonNull LinearLayout llDelete, @NonNull LinearLayout llHistory,
      @NonNull LinearLayout llHot, @NonNull LinearLayout llSx, @NonNull LinearLayout llType,
      @NonNull LinearLayout llZh, @NonNull TextView mCancelTv, @NonNull ImageView mClearInputView,
      @NonNull EditText mSearchContentEt, @NonNull RecyclerView rlvHistory,
      @NonNull RecyclerView rlvHit, @NonNull RecyclerView rlvHot, @NonNull RecyclerView rlvSearch,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView tvSx,
      @NonNull TextView tvZh) {
    this.rootView = rootView;
    this.ivSx = ivSx;
    this.ivZh = ivZh;
    this.llDelete = llDelete;
    this.llHistory = llHistory;
    this.llHot = llHot;
    this.llSx = llSx;
    this.llType = llType;
    this.llZh = llZh;
    this.mCancelTv = mCancelTv;
    this.mClearInputView = mClearInputView;
    this.mSearchContentEt = mSearchContentEt;
    this.rlvHistory = rlvHistory;
    this.rlvHit = rlvHit;
    this.rlvHot = rlvHot;
    this.rlvSearch = rlvSearch;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvSx = tvSx;
    this.tvZh = tvZh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view bind was given, typed as the layout's LinearLayout root.
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater compute layout params from parent without
    // attaching; attaching by hand below keeps bind working on the new root, because inflating
    // with attachToRoot true would return parent instead.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException; with false, a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // not found.
    int id;
    // Labeled block used as an early exit: each failed lookup breaks out to the error path below,
    // while success returns from inside, so the code after the block runs only on failure.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss; if both iv_sx and tv_zh were
      // absent, only iv_sx would be reported.
      id = R.id.iv_sx;
      ImageView ivSx = rootView.findViewById(id);
      if (ivSx == null) {
        break missingId;
      }

      id = R.id.iv_zh;
      ImageView ivZh = rootView.findViewById(id);
      if (ivZh == null) {
        break missingId;
      }

      id = R.id.ll_delete;
      LinearLayout llDelete = rootView.findViewById(id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.ll_history;
      LinearLayout llHistory = rootView.findViewById(id);
      if (llHistory == null) {
        break missingId;
      }

      id = R.id.ll_hot;
      LinearLayout llHot = rootView.findViewById(id);
      if (llHot == null) {
        break missingId;
      }

      id = R.id.ll_sx;
      LinearLayout llSx = rootView.findViewById(id);
      if (llSx == null) {
        break missingId;
      }

      id = R.id.ll_type;
      LinearLayout llType = rootView.findViewById(id);
      if (llType == null) {
        break missingId;
      }

      id = R.id.ll_zh;
      LinearLayout llZh = rootView.findViewById(id);
      if (llZh == null) {
        break missingId;
      }

      id = R.id.mCancelTv;
      TextView mCancelTv = rootView.findViewById(id);
      if (mCancelTv == null) {
        break missingId;
      }

      id = R.id.mClearInputView;
      ImageView mClearInputView = rootView.findViewById(id);
      if (mClearInputView == null) {
        break missingId;
      }

      id = R.id.mSearchContentEt;
      EditText mSearchContentEt = rootView.findViewById(id);
      if (mSearchContentEt == null) {
        break missingId;
      }

      id = R.id.rlvHistory;
      RecyclerView rlvHistory = rootView.findViewById(id);
      if (rlvHistory == null) {
        break missingId;
      }

      id = R.id.rlvHit;
      RecyclerView rlvHit = rootView.findViewById(id);
      if (rlvHit == null) {
        break missingId;
      }

      id = R.id.rlvHot;
      RecyclerView rlvHot = rootView.findViewById(id);
      if (rlvHot == null) {
        break missingId;
      }

      id = R.id.rlvSearch;
      RecyclerView rlvSearch = rootView.findViewById(id);
      if (rlvSearch == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_sx;
      TextView tvSx = rootView.findViewById(id);
      if (tvSx == null) {
        break missingId;
      }

      id = R.id.tv_zh;
      TextView tvZh = rootView.findViewById(id);
      if (tvZh == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups found a view, which is what lets every field be
      // marked non-null.
      return new ActivitySearchBinding((LinearLayout) rootView, ivSx, ivZh, llDelete, llHistory,
          llHot, llSx, llType, llZh, mCancelTv, mClearInputView, mSearchContentEt, rlvHistory,
          rlvHit, rlvHot, rlvSearch, smartRefreshLayout, tvSx, tvZh);
    }
    // Turns the numeric id into its full resource name for the message; a missing ll_hot, for
    // example, yields a name ending in id/ll_hot.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking a required view therefore fails once, at binding time, rather than at a
    // later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
