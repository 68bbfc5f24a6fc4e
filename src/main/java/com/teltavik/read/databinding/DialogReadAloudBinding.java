/*
 * Wraps an already-inflated read-aloud dialog layout whose root is a LinearLayout, giving typed
 * references to its switch, two seek bars, image buttons, labels and row containers. The static
 * bind method searches for each child by resource id in a fixed order and either builds the
 * binding or throws at the first id it cannot find, so a binding returned by bind never holds a
 * null view. getRoot gives the root back to the code that shows the dialog. The class inflates
 * nothing and holds no state beyond these references, which the constructor sets once.
 */
package com.teltavik.read.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.teltavik.read.ui.widget.ATESeekBar;
import com.teltavik.read.ui.widget.ATESwitch;
import com.reader.ppxs.free.R;

/**
 * Implements ViewBinding so generic code can reach the dialog's root through getRoot without
 * knowing this concrete layout type.
 */
public final class DialogReadAloudBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout; getRoot returns this object.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ATESwitch cbTtsFollowSys;

  @NonNull
  public final AppCompatImageView ivCatalog;

  @NonNull
  public final AppCompatImageView ivMainMenu;

  @NonNull
  public final ImageView ivPlayNext;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final ImageView ivPlayPrev;

  @NonNull
  public final AppCompatImageView ivSetting;

  @NonNull
  public final ImageView ivStop;

  @NonNull
  public final AppCompatImageView ivTimer;

  @NonNull
  public final AppCompatImageView ivToBackstage;

  @NonNull
  public final LinearLayout llCatalog;

  @NonNull
  public final LinearLayout llMainMenu;

  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final LinearLayout llToBackstage;

  /**
   * The same object as rootView, stored under a second name; bind takes it from the root directly
   * rather than by id, so the root needs no id of its own here.
   */
  @NonNull
  public final LinearLayout rootView2;

  @NonNull
  public final ATESeekBar seekTimer;

  @NonNull
  public final ATESeekBar seekTtsSpeechRate;

  @NonNull
  public final TextView tvCatalog;

  @NonNull
  public final TextView tvMainMenu;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPre;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvToBackstage;

  @NonNull
  public final TextView tvTtsSpeed;

  /**
   * Does no null checks of its own; the guarantee that the fields are non-null comes from bind, so
   * code calling this constructor directly must pass real views itself.
   */
  public DialogReadAloudBinding(@NonNull LinearLayout rootView, @NonNull ATESwitch cbTtsFollowSys,
      @NonNull AppCompatImageView ivCatalog, @NonNull AppCompatImageView ivMainMenu,
      @NonNull ImageView ivPlayNext, @NonNull ImageView ivPlayPause, @NonNull ImageView ivPlayPrev,
      @NonNull AppCompatImageView ivSetting, @NonNull ImageView ivStop,
      @NonNull AppCompatImageView ivTimer, @NonNull AppCompatImageView ivToBackstage,
      @NonNull LinearLayout llCatalog, @NonNull LinearLayout llMainMenu,
      @NonNull LinearLayout llSetting, @NonNull LinearLayout llToBackstage,
      @NonNull LinearLayout llTtsSpeechRate, @NonNull LinearLayout rootView2,
      @NonNull ATESeekBar seekTimer, @NonNull ATESeekBar seekTtsSpeechRate,
      @NonNull TextView tvCatalog, @NonNull TextView tvMainMenu, @NonNull TextView tvNext,
      @NonNull TextView tvPre, @NonNull TextView tvSetting, @NonNull TextView tvTimer,
      @NonNull TextView tvToBackstage, @NonNull TextView tvTtsSpeed) {
    this.rootView = rootView;
    this.cbTtsFollowSys = cbTtsFollowSys;
    this.ivCatalog = ivCatalog;
    this.ivMainMenu = ivMainMenu;
    this.ivPlayNext = ivPlayNext;
    this.ivPlayPause = ivPlayPause;
    this.ivPlayPrev = ivPlayPrev;
    this.ivSetting = ivSetting;
    this.ivStop = ivStop;
    this.ivTimer = ivTimer;
    this.ivToBackstage = ivToBackstage;
    this.llCatalog = llCatalog;
    this.llMainMenu = llMainMenu;
    this.llSetting = llSetting;
    this.llToBackstage = llToBackstage;
    this.rootView2 = rootView2;
    this.seekTimer = seekTimer;
    this.seekTtsSpeechRate = seekTtsSpeechRate;
    this.tvCatalog = tvCatalog;
    this.tvMainMenu = tvMainMenu;
    this.tvNext = tvNext;
    this.tvPre = tvPre;
    this.tvSetting = tvSetting;
    this.tvTimer = tvTimer;
    this.tvToBackstage = tvToBackstage;
    this.tvTtsSpeed = tvTtsSpeed;
  }

  /**
   * Returns the root as LinearLayout, narrower than ViewBinding's View return type, so callers can
   * use layout methods without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Expects the inflated root of this dialog's layout; the root must be a LinearLayout and each
   * child must be of the class it is cast to, otherwise a ClassCastException is thrown instead of
   * the missing-view exception.
   */
  @NonNull
  public static DialogReadAloudBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block with id still naming that view; if every
    // lookup succeeds the method returns from inside the block, so the code after it runs only on
    // failure.
    missingId: {
      id = R.id.cb_tts_follow_sys;
      ATESwitch cbTtsFollowSys = (ATESwitch) rootView.findViewById(id);
      if (cbTtsFollowSys == null) {
        break missingId;
      }

      // The search stops at the first missing view: if cb_tts_follow_sys and iv_catalog are both
      // absent, only cb_tts_follow_sys is reported, and the next missing one shows up only on a
      // later call.
      id = R.id.iv_catalog;
      AppCompatImageView ivCatalog = (AppCompatImageView) rootView.findViewById(id);
      if (ivCatalog == null) {
        break missingId;
      }

      id = R.id.iv_main_menu;
      AppCompatImageView ivMainMenu = (AppCompatImageView) rootView.findViewById(id);
      if (ivMainMenu == null) {
        break missingId;
      }

      id = R.id.iv_play_next;
      ImageView ivPlayNext = (ImageView) rootView.findViewById(id);
      if (ivPlayNext == null) {
        break missingId;
      }

      id = R.id.iv_play_pause;
      ImageView ivPlayPause = (ImageView) rootView.findViewById(id);
      if (ivPlayPause == null) {
        break missingId;
      }

      id = R.id.iv_play_prev;
      ImageView ivPlayPrev = (ImageView) rootView.findViewById(id);
      if (ivPlayPrev == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      AppCompatImageView ivSetting = (AppCompatImageView) rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_stop;
      ImageView ivStop = (ImageView) rootView.findViewById(id);
      if (ivStop == null) {
        break missingId;
      }

      id = R.id.iv_timer;
      AppCompatImageView ivTimer = (AppCompatImageView) rootView.findViewById(id);
      if (ivTimer == null) {
        break missingId;
      }

      id = R.id.iv_to_backstage;
      AppCompatImageView ivToBackstage = (AppCompatImageView) rootView.findViewById(id);
      if (ivToBackstage == null) {
        break missingId;
      }

      id = R.id.ll_catalog;
      LinearLayout llCatalog = (LinearLayout) rootView.findViewById(id);
      if (llCatalog == null) {
        break missingId;
      }

      id = R.id.ll_main_menu;
      LinearLayout llMainMenu = (LinearLayout) rootView.findViewById(id);
      if (llMainMenu == null) {
        break missingId;
      }

      id = R.id.ll_setting;
      LinearLayout llSetting = (LinearLayout) rootView.findViewById(id);
      if (llSetting == null) {
        break missingId;
      }

      id = R.id.ll_to_backstage;
      LinearLayout llToBackstage = (LinearLayout) rootView.findViewById(id);
      if (llToBackstage == null) {
        break missingId;
      }

      id = R.id.ll_tts_SpeechRate;
      LinearLayout llTtsSpeechRate = (LinearLayout) rootView.findViewById(id);
      if (llTtsSpeechRate == null) {
        break missingId;
      }

      // The root is cast here rather than found, and id is not reassigned; a root that is not a
      // LinearLayout throws ClassCastException at this point, before seek_timer is searched.
      LinearLayout rootView2 = (LinearLayout) rootView;

      id = R.id.seek_timer;
      ATESeekBar seekTimer = (ATESeekBar) rootView.findViewById(id);
      if (seekTimer == null) {
        break missingId;
      }

      id = R.id.seek_tts_SpeechRate;
      ATESeekBar seekTtsSpeechRate = (ATESeekBar) rootView.findViewById(id);
      if (seekTtsSpeechRate == null) {
        break missingId;
      }

      id = R.id.tv_catalog;
      TextView tvCatalog = (TextView) rootView.findViewById(id);
      if (tvCatalog == null) {
        break missingId;
      }

      id = R.id.tv_main_menu;
      TextView tvMainMenu = (TextView) rootView.findViewById(id);
      if (tvMainMenu == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = (TextView) rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_pre;
      TextView tvPre = (TextView) rootView.findViewById(id);
      if (tvPre == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tvSetting = (TextView) rootView.findViewById(id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = (TextView) rootView.findViewById(id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.tv_to_backstage;
      TextView tvToBackstage = (TextView) rootView.findViewById(id);
      if (tvToBackstage == null) {
        break missingId;
      }

      id = R.id.tv_tts_speed;
      TextView tvTtsSpeed = (TextView) rootView.findViewById(id);
      if (tvTtsSpeed == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the root is cast again for the rootView
      // argument, so rootView and rootView2 end up as the same object.
      return new DialogReadAloudBinding((LinearLayout) rootView, cbTtsFollowSys, ivCatalog,
          ivMainMenu, ivPlayNext, ivPlayPause, ivPlayPrev, ivSetting, ivStop, ivTimer, ivToBackstage,
          llCatalog, llMainMenu, llSetting, llToBackstage, llTtsSpeechRate, rootView2, seekTimer,
          seekTtsSpeechRate, tvCatalog, tvMainMenu, tvNext, tvPre, tvSetting, tvTimer,
          tvToBackstage, tvTtsSpeed);
    }
    // Turns the id left by the failing lookup into its resource name in Android's
    // package:type/entry form; a missing iv_stop, for example, gives a name ending in id/iv_stop.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the absent view as a NullPointerException whose message is the fixed prefix followed
    // by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
