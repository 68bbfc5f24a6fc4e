/*
 * Binds one audio-setting row from R.layout.audio_setting_content: inflate builds it under an
 * optional parent, and bind resolves iv_check, line and tv_name, keeping the check icon and the
 * name text with the ConstraintLayout root.
 */
package com.teltavik.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.reader.ppxs.free.R;

public final class AudioSettingContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvName;

  public AudioSettingContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCheck, @NonNull View line, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The parent supplies layout params during inflation even when the row is not attached;
   * attachToParent true adds the row afterwards and then needs a non-null parent.
   */
  @NonNull
  public static AudioSettingContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.audio_setting_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups go iv_check, line, tv_name, and the first absent one is reported; line is required for
   * binding to succeed just like the other two.
   */
  @NonNull
  public static AudioSettingContentBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_check;
      ImageView ivCheck = rootView.findViewById(id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new AudioSettingContentBinding((ConstraintLayout) rootView, ivCheck, line, tvName);
    }
    // Only reached by a break; id is the failing lookup, turned into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
