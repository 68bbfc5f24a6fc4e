/*
 * Binds a layout with a LinearLayout root to three controls: a light seek bar, a follow-system
 * check box and a dark-mode switch. bind requires five children, found in order by ID, and throws
 * naming the first one missing. The constructor stores only those three controls plus the root.
 */
package com.teltavik.read.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.teltavik.read.ui.widget.ATESeekBar;
import com.teltavik.read.ui.widget.ATESwitch;
import com.teltavik.read.ui.widget.SmoothCheckBox;
import com.reader.ppxs.free.R;

public final class DialogReadAdjustBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SmoothCheckBox followSysCheckBox;

  @NonNull
  public final ATESeekBar lightSeekBar;

  @NonNull
  public final ATESwitch darkSwitch;

  /**
   * Parameters carry layout-ID names while fields use descriptive ones: hpbLight becomes
   * lightSeekBar, scbFollowSys becomes followSysCheckBox and swtDark becomes darkSwitch.
   * llFollowSys and vwBg are only required to exist.
   */
  public DialogReadAdjustBinding(@NonNull LinearLayout rootView, @NonNull ATESeekBar hpbLight,
      @NonNull LinearLayout llFollowSys,
      @NonNull SmoothCheckBox scbFollowSys,
      @NonNull ATESwitch swtDark,
      @NonNull View vwBg) {
    this.rootView = rootView;
    this.lightSeekBar = hpbLight;
    this.followSysCheckBox = scbFollowSys;
    this.darkSwitch = swtDark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReadAdjustBinding bind(@NonNull View rootView) {
    int id;
    missingId: {

      ATESeekBar hpbLight = (ATESeekBar) rootView.findViewById(R.id.hpb_light);
      if (hpbLight == null) {
        id = R.id.hpb_light;
        break missingId;
      }

      LinearLayout llFollowSys = (LinearLayout) rootView.findViewById(R.id.ll_follow_sys);
      if (llFollowSys == null) {
        id = R.id.ll_follow_sys;
        break missingId;
      }

      SmoothCheckBox scbFollowSys = (SmoothCheckBox) rootView.findViewById(R.id.scb_follow_sys);
      if (scbFollowSys == null) {
        id = R.id.scb_follow_sys;
        break missingId;
      }

      ATESwitch swtDark = (ATESwitch) rootView.findViewById(R.id.swt_dark);
      if (swtDark == null) {
        id = R.id.swt_dark;
        break missingId;
      }

      // vw_bg is found as a plain View with no cast, so any view type satisfies this check. Only
      // its absence makes bind fail.
      View vwBg = rootView.findViewById(R.id.vw_bg);
      if (vwBg == null) {
        id = R.id.vw_bg;
        break missingId;
      }

      return new DialogReadAdjustBinding((LinearLayout) rootView, hpbLight, llFollowSys, scbFollowSys, swtDark, vwBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
