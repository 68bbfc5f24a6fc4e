/*
 * Binds a two-list sort layout. bind casts the root to ConstraintLayout, finds the detail list and
 * the name list by id, and stores the root in two fields next to them. A missing list throws a
 * NullPointerException naming its id.
 */
package com.teltavik.read.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.reader.ppxs.free.R;

public final class FragmentSortBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView; bind passes the root for both.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView rcDetail;

  @NonNull
  public final RecyclerView rcName;

  public FragmentSortBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull RecyclerView rcDetail,
      @NonNull RecyclerView rcName) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.rcDetail = rcDetail;
    this.rcName = rcName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSortBinding bind(@NonNull View rootView) {
    // Cast before the lookups, so a wrong root type fails at once and never reaches the missing-id
    // check.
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

      // rc_detail is looked up before rc_name, so if both are absent the message names rc_detail.
      return new FragmentSortBinding(rootLayout, rootLayout, rcDetail, rcName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
