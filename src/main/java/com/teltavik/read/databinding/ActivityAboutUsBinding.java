/*
 * Wraps the activity_about_us layout, whose root must be a LinearLayout, and exposes its title
 * view and three text views as final fields. Both inflate overloads end in bind, and callers can
 * also pass an already inflated root to bind directly. bind looks up the four children in a fixed
 * order and stops at the first one that is absent, so a returned binding never holds a null view.
 */
package com.teltavik.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltavik.read.ui.widget.TitleView;
import com.reader.ppxs.free.R;

public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView userArgumentText;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final TextView privacyText;

  public ActivityAboutUsBinding(@NonNull LinearLayout rootView, @NonNull TitleView titleView,
      @NonNull TextView userArgumentText, @NonNull TextView versionText,
      @NonNull TextView privacyText) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.userArgumentText = userArgumentText;
    this.versionText = versionText;
    this.privacyText = privacyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view below keeps attachment under this method's control,
    // while a non-null parent still supplies layout params; when attachToParent is true the parent
    // must not be null.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    int id;
    // Left with the id of the first view that is not found.
    missingId: {
      id = R.id.mTitleView;
      TitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_user_argument;
      TextView userArgumentText = rootView.findViewById(id);
      if (userArgumentText == null) {
        break missingId;
      }

      id = R.id.tv_verion;
      TextView versionText = rootView.findViewById(id);
      if (versionText == null) {
        break missingId;
      }

      id = R.id.tv_yszc;
      TextView privacyText = rootView.findViewById(id);
      if (privacyText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityAboutUsBinding((LinearLayout) rootView, titleView, userArgumentText,
          versionText, privacyText);
    }
    // getResourceName yields the full package:id/entry form, so a layout lacking tv_verion ends
    // with a message naming id/tv_verion rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
