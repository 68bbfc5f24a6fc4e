/*
 * Binds the activity_new_book layout, which holds a title bar and one RecyclerView under a
 * ConstraintLayout root. inflate creates the tree and passes its root to bind. bind looks up both
 * children and either constructs the holder or throws a NullPointerException naming whichever id
 * is missing first.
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

public final class ActivityNewBookBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TitleView mTitleView;

  @NonNull
  public final RecyclerView rlvContent;

  public ActivityNewBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleView mTitleView, @NonNull RecyclerView rlvContent) {
    this.rootView = rootView;
    this.mTitleView = mTitleView;
    this.rlvContent = rlvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns this layout's own root while parent still supplies layout params.
    // Because addView follows, attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_new_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewBookBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one can be named in the exception.
    int id;
    // mTitleView is checked before rlv_content. If both are missing, only mTitleView is reported,
    // because the break skips the second lookup.
    missingId: {
      id = R.id.mTitleView;
      TitleView mTitleView = rootView.findViewById(id);
      if (mTitleView == null) {
        break missingId;
      }

      id = R.id.rlv_content;
      RecyclerView rlvContent = rootView.findViewById(id);
      if (rlvContent == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException even when
      // both children exist.
      return new ActivityNewBookBinding((ConstraintLayout) rootView, mTitleView, rlvContent);
    }
    // id is left on the lookup that failed, and its resource name, in package:type/entry form,
    // goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
