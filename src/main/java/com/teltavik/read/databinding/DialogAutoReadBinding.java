/*
 * Binds a LinearLayout root holding a seek bar, speed texts and four icon, layout and text entries
 * to typed public fields. bind looks up each required child by ID in a fixed order and jumps to a
 * shared throw at the first one missing. Otherwise it hands every view to the constructor, which
 * stores the root, the seek bar, four icons, four layouts and six texts. Callers reach child views
 * through these fields and the root through getRoot.
 */
package com.teltavik.read.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.teltavik.read.ui.widget.ATESeekBar;
import com.reader.ppxs.free.R;

public final class DialogAutoReadBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Each of the four entries (auto page stop, catalog, main menu, setting) is bound as three
   * separate views found by their own IDs: an iv_ icon, an ll_ layout and a tv_ text.
   */
  @NonNull
  public final AppCompatImageView autoPageStopIcon;

  @NonNull
  public final LinearLayout autoPageStopLayout;

  @NonNull
  public final TextView autoPageStopText;

  @NonNull
  public final ATESeekBar autoReadSeekBar;

  @NonNull
  public final AppCompatImageView catalogIcon;

  @NonNull
  public final LinearLayout catalogLayout;

  @NonNull
  public final TextView catalogText;

  @NonNull
  public final AppCompatImageView mainMenuIcon;

  @NonNull
  public final LinearLayout mainMenuLayout;

  @NonNull
  public final TextView mainMenuText;

  /**
   * Bound from tv_read_speed, a different view from readSpeedTitleText, which comes from
   * tv_read_speed_title.
   */
  @NonNull
  public final TextView readSpeedText;

  @NonNull
  public final TextView readSpeedTitleText;

  @NonNull
  public final AppCompatImageView settingIcon;

  @NonNull
  public final LinearLayout settingLayout;

  @NonNull
  public final TextView settingText;

  /**
   * Parameters follow bind's lookup order, grouped by widget type. llTtsSpeechRate and rootLL are
   * accepted but not stored, so the ll_tts_SpeechRate view is only required to exist. Many
   * parameters share a type, so swapping two LinearLayout or TextView arguments would still
   * compile but would wire the wrong view to a field.
   */
  public DialogAutoReadBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView autoPageStopIcon, @NonNull AppCompatImageView catalogIcon,
      @NonNull AppCompatImageView mainMenuIcon, @NonNull AppCompatImageView settingIcon,
      @NonNull LinearLayout autoPageStopLayout, @NonNull LinearLayout catalogLayout,
      @NonNull LinearLayout mainMenuLayout, @NonNull LinearLayout settingLayout,
      @NonNull LinearLayout llTtsSpeechRate,
      @NonNull LinearLayout rootLL, @NonNull ATESeekBar autoReadSeekBar,
      @NonNull TextView autoPageStopText, @NonNull TextView catalogText,
      @NonNull TextView mainMenuText, @NonNull TextView readSpeedText,
      @NonNull TextView readSpeedTitleText, @NonNull TextView settingText) {
    this.rootView = rootView;
    this.autoPageStopIcon = autoPageStopIcon;
    this.catalogIcon = catalogIcon;
    this.mainMenuIcon = mainMenuIcon;
    this.settingIcon = settingIcon;
    this.autoPageStopLayout = autoPageStopLayout;
    this.catalogLayout = catalogLayout;
    this.mainMenuLayout = mainMenuLayout;
    this.settingLayout = settingLayout;
    this.autoReadSeekBar = autoReadSeekBar;
    this.autoPageStopText = autoPageStopText;
    this.catalogText = catalogText;
    this.mainMenuText = mainMenuText;
    this.readSpeedText = readSpeedText;
    this.readSpeedTitleText = readSpeedTitleText;
    this.settingText = settingText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException naming the first absent ID instead of returning null, so a
   * returned binding always has every field set.
   */
  @NonNull
  public static DialogAutoReadBinding bind(@NonNull View rootView) {
    int id;
    // Each of the sixteen lookups sets id and breaks out of this block when its view is absent, so
    // the constructor call runs only after all of them succeed. A view whose ID matches but whose
    // type differs fails its cast with ClassCastException, not with the NullPointerException
    // below.
    missingId: {
      AppCompatImageView ivAutoPageStop = (AppCompatImageView) rootView.findViewById(R.id.iv_auto_page_stop);
      if (ivAutoPageStop == null) {
        id = R.id.iv_auto_page_stop;
        break missingId;
      }

      AppCompatImageView ivCatalog = (AppCompatImageView) rootView.findViewById(R.id.iv_catalog);
      if (ivCatalog == null) {
        id = R.id.iv_catalog;
        break missingId;
      }

      AppCompatImageView ivMainMenu = (AppCompatImageView) rootView.findViewById(R.id.iv_main_menu);
      if (ivMainMenu == null) {
        id = R.id.iv_main_menu;
        break missingId;
      }

      AppCompatImageView ivSetting = (AppCompatImageView) rootView.findViewById(R.id.iv_setting);
      if (ivSetting == null) {
        id = R.id.iv_setting;
        break missingId;
      }

      LinearLayout llAutoPageStop = (LinearLayout) rootView.findViewById(R.id.ll_auto_page_stop);
      if (llAutoPageStop == null) {
        id = R.id.ll_auto_page_stop;
        break missingId;
      }

      LinearLayout llCatalog = (LinearLayout) rootView.findViewById(R.id.ll_catalog);
      if (llCatalog == null) {
        id = R.id.ll_catalog;
        break missingId;
      }

      LinearLayout llMainMenu = (LinearLayout) rootView.findViewById(R.id.ll_main_menu);
      if (llMainMenu == null) {
        id = R.id.ll_main_menu;
        break missingId;
      }

      LinearLayout llSetting = (LinearLayout) rootView.findViewById(R.id.ll_setting);
      if (llSetting == null) {
        id = R.id.ll_setting;
        break missingId;
      }

      LinearLayout llTtsSpeechRate = (LinearLayout) rootView.findViewById(R.id.ll_tts_SpeechRate);
      if (llTtsSpeechRate == null) {
        id = R.id.ll_tts_SpeechRate;
        break missingId;
      }

      // The root needs no lookup or null check. The cast fails with ClassCastException if the root
      // is not a LinearLayout.
      LinearLayout rootLL = (LinearLayout) rootView;

      ATESeekBar seekAutoRead = (ATESeekBar) rootView.findViewById(R.id.seek_auto_read);
      if (seekAutoRead == null) {
        id = R.id.seek_auto_read;
        break missingId;
      }

      TextView tvAutoPageStop = (TextView) rootView.findViewById(R.id.tv_auto_page_stop);
      if (tvAutoPageStop == null) {
        id = R.id.tv_auto_page_stop;
        break missingId;
      }

      TextView tvCatalog = (TextView) rootView.findViewById(R.id.tv_catalog);
      if (tvCatalog == null) {
        id = R.id.tv_catalog;
        break missingId;
      }

      TextView tvMainMenu = (TextView) rootView.findViewById(R.id.tv_main_menu);
      if (tvMainMenu == null) {
        id = R.id.tv_main_menu;
        break missingId;
      }

      TextView tvReadSpeed = (TextView) rootView.findViewById(R.id.tv_read_speed);
      if (tvReadSpeed == null) {
        id = R.id.tv_read_speed;
        break missingId;
      }

      TextView tvReadSpeedTitle = (TextView) rootView.findViewById(R.id.tv_read_speed_title);
      if (tvReadSpeedTitle == null) {
        id = R.id.tv_read_speed_title;
        break missingId;
      }

      TextView tvSetting = (TextView) rootView.findViewById(R.id.tv_setting);
      if (tvSetting == null) {
        id = R.id.tv_setting;
        break missingId;
      }

      // The same root object is passed twice, once as the stored root and once as rootLL.
      return new DialogAutoReadBinding((LinearLayout) rootView, ivAutoPageStop, ivCatalog,
          ivMainMenu, ivSetting, llAutoPageStop, llCatalog, llMainMenu, llSetting, llTtsSpeechRate,
          rootLL, seekAutoRead, tvAutoPageStop, tvCatalog, tvMainMenu, tvReadSpeed,
          tvReadSpeedTitle, tvSetting);
    }
    // Reached only through a break. For a layout without iv_catalog the message ends in
    // id/iv_catalog, and any later missing views go unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
