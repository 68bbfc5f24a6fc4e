/*
 * Binds a two-list ranking layout: one list for names and one for details, next to a
 * SmartRefreshLayout, all under a ConstraintLayout root. bind casts the root first, then looks up
 * the three children in order. If one is missing it throws with that child's resource name;
 * otherwise it builds the binding with the root passed twice.
 */
package com.teltavik.read.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.reader.ppxs.free.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentRankNewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rcDetail;

  @NonNull
  public final RecyclerView rcName;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * bind passes the same ConstraintLayout as both rootView and rootLayout.
   */
  public FragmentRankNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull RecyclerView rcDetail,
      @NonNull RecyclerView rcName, @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.rcDetail = rcDetail;
    this.rcName = rcName;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRankNewBinding bind(@NonNull View rootView) {
    // Cast before any lookup, so a root of another type fails with ClassCastException before any
    // id is searched.
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;

    // Any missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.rc_detail;
      RecyclerView rcDetail = (RecyclerView) rootView.findViewById(id);
      if (rcDetail == null) {
        break missingId;
      }

      id = R.id.rc_name;
      RecyclerView rcName = (RecyclerView) rootView.findViewById(id);
      if (rcName == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // The root goes in twice, filling both the rootView and rootLayout parameters.
      return new FragmentRankNewBinding(rootLayout, rootLayout, rcDetail, rcName,
          smartRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
