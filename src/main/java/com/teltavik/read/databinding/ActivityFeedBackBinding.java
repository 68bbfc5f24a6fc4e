/*
 * Binds the activity_feed_back layout: inflate creates the tree and bind resolves ten child ids
 * before constructing the holder. The holder exposes the report button, two edit fields, the title
 * bar and two RecyclerViews under a ConstraintLayout root. tv_typetitle and the three viewline
 * views must also be present for bind to succeed, and they are passed to the constructor without
 * being stored in fields. The first missing id stops the lookup and is reported by name in a
 * NullPointerException.
 */
package com.teltavik.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltavik.read.ui.widget.TitleView;
import com.reader.ppxs.free.R;

public final class ActivityFeedBackBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonReport;

  @NonNull
  public final EditText etFeed;

  @NonNull
  public final EditText etTel;

  @NonNull
  public final TitleView mTitleView;

  @NonNull
  public final RecyclerView rlvFeedtypes;

  @NonNull
  public final RecyclerView rlvPic;

  /**
   * Arguments arrive in the same order bind finds them. tvTypetitle and viewline1 to viewline3 are
   * accepted here but are not assigned to any field.
   */
  public ActivityFeedBackBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonReport, @NonNull EditText etFeed, @NonNull EditText etTel,
      @NonNull TitleView mTitleView, @NonNull RecyclerView rlvFeedtypes,
      @NonNull RecyclerView rlvPic, @NonNull TextView tvTypetitle, @NonNull View viewline1,
      @NonNull View viewline2, @NonNull View viewline3) {
    this.rootView = rootView;
    this.buttonReport = buttonReport;
    this.etFeed = etFeed;
    this.etTel = etTel;
    this.mTitleView = mTitleView;
    this.rlvFeedtypes = rlvFeedtypes;
    this.rlvPic = rlvPic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root and not parent, while parent still
    // provides layout params. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_feed_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedBackBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one can be named in the exception.
    int id;
    // Ten lookups run in sequence, and each one breaks out on null. If et_tel is missing, for
    // instance, buttonReport and et_feed were found, the remaining seven are never searched, and
    // the message names et_tel.
    missingId: {
      id = R.id.buttonReport;
      TextView buttonReport = rootView.findViewById(id);
      if (buttonReport == null) {
        break missingId;
      }

      id = R.id.et_feed;
      EditText etFeed = rootView.findViewById(id);
      if (etFeed == null) {
        break missingId;
      }

      id = R.id.et_tel;
      EditText etTel = rootView.findViewById(id);
      if (etTel == null) {
        break missingId;
      }

      id = R.id.mTitleView;
      TitleView mTitleView = rootView.findViewById(id);
      if (mTitleView == null) {
        break missingId;
      }

      id = R.id.rlv_feedtypes;
      RecyclerView rlvFeedtypes = rootView.findViewById(id);
      if (rlvFeedtypes == null) {
        break missingId;
      }

      id = R.id.rlv_pic;
      RecyclerView rlvPic = rootView.findViewById(id);
      if (rlvPic == null) {
        break missingId;
      }

      // These last four views are required only as a check: a layout without any of them makes
      // bind throw, even though the holder has no field for them.
      id = R.id.tv_typetitle;
      TextView tvTypetitle = rootView.findViewById(id);
      if (tvTypetitle == null) {
        break missingId;
      }

      id = R.id.viewline1;
      View viewline1 = rootView.findViewById(id);
      if (viewline1 == null) {
        break missingId;
      }

      id = R.id.viewline2;
      View viewline2 = rootView.findViewById(id);
      if (viewline2 == null) {
        break missingId;
      }

      id = R.id.viewline3;
      View viewline3 = rootView.findViewById(id);
      if (viewline3 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException after all ten
      // lookups have passed.
      return new ActivityFeedBackBinding((ConstraintLayout) rootView, buttonReport, etFeed, etTel,
          mTitleView, rlvFeedtypes, rlvPic, tvTypetitle, viewline1, viewline2, viewline3);
    }
    // id still holds the value that failed, because each step assigns id before its lookup and
    // nothing changes it after the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
