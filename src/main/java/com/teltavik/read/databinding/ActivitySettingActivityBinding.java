/*
 * Binds the views of the activity_setting_activity layout with the same inflate-then-bind flow.
 * Both inflate overloads end in bind, which looks up eleven required ids in order and throws on
 * the first one missing. Besides the root, only six of those views are kept as fields; the
 * constructor accepts the other five and drops them after bind has checked that they exist.
 */
package com.teltavik.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teltavik.read.ui.widget.ATESwitch;
import com.teltavik.read.ui.widget.TitleView;
import com.reader.ppxs.free.R;

public final class ActivitySettingActivityBinding implements ViewBinding {
  /**
   * Root cast from the view passed to bind; it must be a ConstraintLayout, or bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clClearData;

  @NonNull
  public final View line2;

  @NonNull
  public final TitleView mTitleView;

  @NonNull
  public final TextView tvAboutUs;

  @NonNull
  public final TextView tvClearData;

  @NonNull
  public final TextView tvLoginOut;

  /**
   * Takes all eleven found views but keeps only six: clFullScreen, line, line1, swtFullScreen and
   * tvFullScreen are accepted and not stored, so code that needs them has to look them up on the
   * root itself.
   */
  public ActivitySettingActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clClearData, @NonNull ConstraintLayout clFullScreen,
      @NonNull View line, @NonNull View line1, @NonNull View line2,
      @NonNull TitleView mTitleView, @NonNull ATESwitch swtFullScreen,
      @NonNull TextView tvAboutUs, @NonNull TextView tvClearData,
      @NonNull TextView tvFullScreen, @NonNull TextView tvLoginOut) {
    this.rootView = rootView;
    this.clClearData = clClearData;
    this.line2 = line2;
    this.mTitleView = mTitleView;
    this.tvAboutUs = tvAboutUs;
    this.tvClearData = tvClearData;
    this.tvLoginOut = tvLoginOut;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but never attaches here; attaching by hand keeps
    // bind working on the new root instead of on parent.
    View root = inflater.inflate(R.layout.activity_setting_activity, parent, false);
    // A null parent combined with attachToParent true throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingActivityBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks here to the error path, with id still holding the id that was being
    // searched.
    missingId: {
      id = R.id.cl_clear_data;
      ConstraintLayout clClearData = rootView.findViewById(id);
      if (clClearData == null) {
        break missingId;
      }

      // Still required even though the binding keeps no field for it, so a layout without
      // clFullScreen is rejected just like one missing a stored view.
      id = R.id.clFullScreen;
      ConstraintLayout clFullScreen = rootView.findViewById(id);
      if (clFullScreen == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.mTitleView;
      TitleView mTitleView = rootView.findViewById(id);
      if (mTitleView == null) {
        break missingId;
      }

      id = R.id.swtFullScreen;
      ATESwitch swtFullScreen = rootView.findViewById(id);
      if (swtFullScreen == null) {
        break missingId;
      }

      id = R.id.tv_about_us;
      TextView tvAboutUs = rootView.findViewById(id);
      if (tvAboutUs == null) {
        break missingId;
      }

      id = R.id.tv_clear_data;
      TextView tvClearData = rootView.findViewById(id);
      if (tvClearData == null) {
        break missingId;
      }

      id = R.id.tvFullScreen;
      TextView tvFullScreen = rootView.findViewById(id);
      if (tvFullScreen == null) {
        break missingId;
      }

      id = R.id.tv_login_out;
      TextView tvLoginOut = rootView.findViewById(id);
      if (tvLoginOut == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded.
      return new ActivitySettingActivityBinding((ConstraintLayout) rootView, clClearData,
          clFullScreen, line, line1, line2, mTitleView, swtFullScreen, tvAboutUs, tvClearData,
          tvFullScreen, tvLoginOut);
    }
    // Converts the id of the first missing view to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
