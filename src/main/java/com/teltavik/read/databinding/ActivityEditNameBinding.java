/*
 * Binds the activity_edit_name layout to typed view references. inflate builds the view tree and
 * hands its root to bind. bind looks up each required child by id and either builds the holder or
 * throws an exception naming the first id it cannot find. The holder keeps the root
 * ConstraintLayout, the length label, the title bar and the edit field in final fields that are
 * set once in the constructor. Use either inflate overload to create new views, or call bind
 * directly when the tree already exists.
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
import androidx.viewbinding.ViewBinding;

import com.teltavik.read.ui.widget.TitleView;
import com.reader.ppxs.free.R;

public final class ActivityEditNameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView contentLengthNum;

  @NonNull
  public final TitleView mTitleView;

  @NonNull
  public final EditText updateContentEt;

  /**
   * Receives every view that bind has already found non-null, including line, so each argument is
   * expected to be non-null on entry.
   */
  public ActivityEditNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contentLengthNum, @NonNull View line, @NonNull TitleView mTitleView,
      @NonNull EditText updateContentEt) {
    this.rootView = rootView;
    this.contentLengthNum = contentLengthNum;
    this.mTitleView = mTitleView;
    this.updateContentEt = updateContentEt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, while parent
    // still supplies the layout params. Attaching by hand afterwards keeps that return value.
    // Because of this, attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_edit_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditNameBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each lookup breaks out of this block at the first null, so later ids are never searched and
    // the exception names only that first gap. For example, if line is absent, contentLengthNum
    // was found and mTitleView is never looked up.
    missingId: {
      id = R.id.contentLengthNum;
      TextView contentLengthNum = rootView.findViewById(id);
      if (contentLengthNum == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.mTitleView;
      TitleView mTitleView = rootView.findViewById(id);
      if (mTitleView == null) {
        break missingId;
      }

      id = R.id.updateContentEt;
      EditText updateContentEt = rootView.findViewById(id);
      if (updateContentEt == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a ConstraintLayout, so
      // bind must get the layout's own top view.
      return new ActivityEditNameBinding((ConstraintLayout) rootView, contentLengthNum, line,
          mTitleView, updateContentEt);
    }
    // getResourceName turns the int id into its full package:type/entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
