/*
 * Binds the profile layout: avatar, nickname, user-info block, VIP section and a column of text
 * entries, all under a ConstraintLayout root. bind runs seventeen lookups in a fixed order and
 * throws as soon as one returns null. Otherwise it passes the root plus those seventeen views to
 * the constructor, which copies the ones kept into public final fields.
 */
package com.teltavik.read.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.csdn.roundview.CircleImageView;
import com.reader.ppxs.free.R;

public final class FragmentMyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under the id mImg.
   */
  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final TextView callText;

  @NonNull
  public final TextView historyText;

  @NonNull
  public final TextView optionsText;

  /**
   * Found under the id ll_parent_vip, though it is a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout parentVipLayout;

  @NonNull
  public final TextView payVipText;

  /**
   * Found under the id mNameTv.
   */
  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView serviceText;

  @NonNull
  public final TextView settingText;

  /**
   * Found under the id mUserInfo.
   */
  @NonNull
  public final ConstraintLayout userInfoLayout;

  @NonNull
  public final TextView userLikeText;

  @NonNull
  public final ImageView ivVipTag;

  @NonNull
  public final TextView vipHitText;

  @NonNull
  public final TextView vipTimeText;

  /**
   * The parameter order matches the argument order in bind, not the order of the fields. The last
   * nine parameters are all TextViews in a row, so a swap among them still compiles but would
   * point fields at the wrong text.
   */
  public FragmentMyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull ImageView nextIcon,
      @NonNull ImageView ivVipTag, @NonNull LinearLayout callLayout,
      @NonNull ConstraintLayout parentVipLayout, @NonNull CircleImageView avatarImage,
      @NonNull TextView nicknameText, @NonNull ConstraintLayout userInfoLayout,
      @NonNull TextView callText, @NonNull TextView historyText, @NonNull TextView optionsText,
      @NonNull TextView payVipText, @NonNull TextView serviceText, @NonNull TextView settingText,
      @NonNull TextView userLikeText, @NonNull TextView vipHitText, @NonNull TextView vipTimeText) {
    // Each field is final and assigned exactly once, so the order of these assignments does not
    // matter.
    this.callText = callText;
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.historyText = historyText;
    this.optionsText = optionsText;
    this.parentVipLayout = parentVipLayout;
    this.payVipText = payVipText;
    this.nicknameText = nicknameText;
    this.serviceText = serviceText;
    this.settingText = settingText;
    this.userInfoLayout = userInfoLayout;
    this.userLikeText = userLikeText;
    this.ivVipTag = ivVipTag;
    this.vipHitText = vipHitText;
    this.vipTimeText = vipTimeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its resource name.
    int id;
    // id is updated before every lookup, so after an early break it still holds the failing id for
    // the message.
    missingId: {
      // The views found first, the background image and the next arrow, are just as required as
      // the ones that become fields.
      id = R.id.image_bg;
      ImageView image_bg = (ImageView) rootView.findViewById(id);
      if (image_bg == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView iv_next = (ImageView) rootView.findViewById(id);
      if (iv_next == null) {
        break missingId;
      }

      id = R.id.iv_vip_tag;
      ImageView iv_vip_tag = (ImageView) rootView.findViewById(id);
      if (iv_vip_tag == null) {
        break missingId;
      }

      id = R.id.ll_call;
      LinearLayout ll_call = (LinearLayout) rootView.findViewById(id);
      if (ll_call == null) {
        break missingId;
      }

      id = R.id.ll_parent_vip;
      ConstraintLayout ll_parent_vip = (ConstraintLayout) rootView.findViewById(id);
      if (ll_parent_vip == null) {
        break missingId;
      }

      id = R.id.mImg;
      CircleImageView mImg = (CircleImageView) rootView.findViewById(id);
      if (mImg == null) {
        break missingId;
      }

      id = R.id.mNameTv;
      TextView mNameTv = (TextView) rootView.findViewById(id);
      if (mNameTv == null) {
        break missingId;
      }

      id = R.id.mUserInfo;
      ConstraintLayout mUserInfo = (ConstraintLayout) rootView.findViewById(id);
      if (mUserInfo == null) {
        break missingId;
      }

      id = R.id.tv_call;
      TextView tv_call = (TextView) rootView.findViewById(id);
      if (tv_call == null) {
        break missingId;
      }

      id = R.id.tv_history;
      TextView tv_history = (TextView) rootView.findViewById(id);
      if (tv_history == null) {
        break missingId;
      }

      id = R.id.tv_options;
      TextView tv_options = (TextView) rootView.findViewById(id);
      if (tv_options == null) {
        break missingId;
      }

      id = R.id.tv_pay_vip;
      TextView tv_pay_vip = (TextView) rootView.findViewById(id);
      if (tv_pay_vip == null) {
        break missingId;
      }

      id = R.id.tv_service;
      TextView tv_service = (TextView) rootView.findViewById(id);
      if (tv_service == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tv_setting = (TextView) rootView.findViewById(id);
      if (tv_setting == null) {
        break missingId;
      }

      id = R.id.tv_user_like;
      TextView tv_user_like = (TextView) rootView.findViewById(id);
      if (tv_user_like == null) {
        break missingId;
      }

      id = R.id.tv_vip_hit;
      TextView tv_vip_hit = (TextView) rootView.findViewById(id);
      if (tv_vip_hit == null) {
        break missingId;
      }

      id = R.id.tv_vip_time;
      TextView tv_vip_time = (TextView) rootView.findViewById(id);
      if (tv_vip_time == null) {
        break missingId;
      }

      // Argument positions must line up with the constructor's parameter list. For example,
      // tv_call is the tenth argument and matches callText.
      return new FragmentMyBinding((ConstraintLayout) rootView, image_bg, iv_next, iv_vip_tag,
          ll_call, ll_parent_vip, mImg, mNameTv, mUserInfo, tv_call, tv_history, tv_options,
          tv_pay_vip, tv_service, tv_setting, tv_user_like, tv_vip_hit, tv_vip_time);
    }
    // Reached only through a break out of the block; the resource name of id tells which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
