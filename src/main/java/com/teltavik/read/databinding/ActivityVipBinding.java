/*
 * Binds the VIP screen layout to typed view references. inflate builds the tree from
 * R.layout.activity_vip and hands it to bind, which looks up each required child by id and passes
 * them all to the constructor. The constructor keeps a subset of these views as public final
 * fields for the screen code to use, and getRoot returns the layout's top-level ConstraintLayout.
 * A missing id stops binding with a NullPointerException naming that id, so the layout and this
 * lookup list must change together.
 */
package com.teltavik.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltavik.read.ui.widget.TitleView;
import com.reader.ppxs.free.R;

public final class ActivityVipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgAliPay;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final ImageView imgWeChat;

  @NonNull
  public final ImageView ivPay;

  @NonNull
  public final ConstraintLayout layoutAliPay;

  @NonNull
  public final ConstraintLayout layoutWeChat;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final TitleView mTitleView;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvPayPrice;

  @NonNull
  public final TextView tvUser;

  @NonNull
  public final TextView tvVipHit;

  /**
   * Takes each view bind found, in bind's lookup order, plus the ViewNoNetBinding built for the
   * layoutNoNet child; a view becomes a field only through an assignment below, so exposing
   * another view means adding its field, its assignment here and keeping its argument position in
   * step with bind's call.
   */
  public ActivityVipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull ConstraintLayout clVip,
      @NonNull ImageView imgAliPay, @NonNull ImageView imgHead, @NonNull ImageView imgWeChat,
      @NonNull ImageView ivZfbIcon, @NonNull ImageView ivPay, @NonNull ImageView ivWeIcon,
      @NonNull ConstraintLayout layoutAliPay, @NonNull ViewNoNetBinding layoutNoNet,
      @NonNull ConstraintLayout layoutWeChat, @NonNull View line1, @NonNull View line2,
      @NonNull View line3, @NonNull LinearLayout llTotalPrice, @NonNull RecyclerView mRecyclerView,
      @NonNull TitleView mTitleView, @NonNull NestedScrollView scrollLayout,
      @NonNull TextView title, @NonNull TextView tvPay, @NonNull TextView tvPayPrice,
      @NonNull TextView tvPayWx, @NonNull TextView tvPayZfb, @NonNull TextView tvUser,
      @NonNull TextView tvVipHelp, @NonNull TextView tvVipHit, @NonNull TextView tvVipNoAd,
      @NonNull TextView tvVipSpeak, @NonNull TextView tvVipTag, @NonNull TextView tvXieyi,
      @NonNull ConstraintLayout vipLayout) {
    this.rootView = rootView;
    this.imgAliPay = imgAliPay;
    this.imgHead = imgHead;
    this.imgWeChat = imgWeChat;
    this.ivPay = ivPay;
    this.layoutAliPay = layoutAliPay;
    this.layoutWeChat = layoutWeChat;
    this.mRecyclerView = mRecyclerView;
    this.mTitleView = mTitleView;
    this.tvPay = tvPay;
    this.tvPayPrice = tvPayPrice;
    this.tvUser = tvUser;
    this.tvVipHit = tvVipHit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout params and is attached nowhere; the
   * caller must place getRoot into a hierarchy itself.
   */
  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so that bind always receives the layout's own root, then adds it to
   * the parent only when asked; attachToParent true therefore needs a non-null parent.
   */
  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the inflater give the root layout params
    // from the parent, while the return value stays the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of activity_vip, since it is cast to ConstraintLayout on success and
   * findViewById searches it and its descendants. Lookups run in a fixed order, so when several
   * views are absent the error names the first: with both tv_pay and tv_user missing it reports
   * tv_pay.
   */
  @NonNull
  public static ActivityVipBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.cl_vip;
      ConstraintLayout clVip = rootView.findViewById(id);
      if (clVip == null) {
        break missingId;
      }

      id = R.id.imgAliPay;
      ImageView imgAliPay = rootView.findViewById(id);
      if (imgAliPay == null) {
        break missingId;
      }

      id = R.id.img_head;
      ImageView imgHead = rootView.findViewById(id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.imgWeChat;
      ImageView imgWeChat = rootView.findViewById(id);
      if (imgWeChat == null) {
        break missingId;
      }

      // The ivZfbIcon local comes from the iv_ali_icon id.
      id = R.id.iv_ali_icon;
      ImageView ivZfbIcon = rootView.findViewById(id);
      if (ivZfbIcon == null) {
        break missingId;
      }

      // ivPay is taken from the iv_vip_tag id, so a rename in the layout has to keep this pairing
      // in step.
      id = R.id.iv_vip_tag;
      ImageView ivPay = rootView.findViewById(id);
      if (ivPay == null) {
        break missingId;
      }

      id = R.id.iv_wx_icon;
      ImageView ivWeIcon = rootView.findViewById(id);
      if (ivWeIcon == null) {
        break missingId;
      }

      id = R.id.layoutAliPay;
      ConstraintLayout layoutAliPay = rootView.findViewById(id);
      if (layoutAliPay == null) {
        break missingId;
      }

      // layoutNoNet is found as a plain View and then wrapped by ViewNoNetBinding.bind, so the
      // constructor receives a binding object for the included layout instead of the raw view.
      id = R.id.layoutNoNet;
      View layoutNoNet = rootView.findViewById(id);
      if (layoutNoNet == null) {
        break missingId;
      }
      ViewNoNetBinding binding_layoutNoNet = ViewNoNetBinding.bind(layoutNoNet);

      id = R.id.layoutWeChat;
      ConstraintLayout layoutWeChat = rootView.findViewById(id);
      if (layoutWeChat == null) {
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

      id = R.id.line3;
      View line3 = rootView.findViewById(id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.ll_total_price;
      LinearLayout llTotalPrice = rootView.findViewById(id);
      if (llTotalPrice == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = rootView.findViewById(id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mTitleView;
      TitleView mTitleView = rootView.findViewById(id);
      if (mTitleView == null) {
        break missingId;
      }

      id = R.id.scroll_layout;
      NestedScrollView scrollLayout = rootView.findViewById(id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView tvPay = rootView.findViewById(id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tv_pay_price;
      TextView tvPayPrice = rootView.findViewById(id);
      if (tvPayPrice == null) {
        break missingId;
      }

      id = R.id.tv_pay_wx;
      TextView tvPayWx = rootView.findViewById(id);
      if (tvPayWx == null) {
        break missingId;
      }

      id = R.id.tv_pay_zfb;
      TextView tvPayZfb = rootView.findViewById(id);
      if (tvPayZfb == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView tvUser = rootView.findViewById(id);
      if (tvUser == null) {
        break missingId;
      }

      id = R.id.tv_vip_help;
      TextView tvVipHelp = rootView.findViewById(id);
      if (tvVipHelp == null) {
        break missingId;
      }

      id = R.id.tv_vip_hit;
      TextView tvVipHit = rootView.findViewById(id);
      if (tvVipHit == null) {
        break missingId;
      }

      id = R.id.tv_vip_no_ad;
      TextView tvVipNoAd = rootView.findViewById(id);
      if (tvVipNoAd == null) {
        break missingId;
      }

      id = R.id.tv_vip_speak;
      TextView tvVipSpeak = rootView.findViewById(id);
      if (tvVipSpeak == null) {
        break missingId;
      }

      id = R.id.tv_vip_tag;
      TextView tvVipTag = rootView.findViewById(id);
      if (tvVipTag == null) {
        break missingId;
      }

      id = R.id.tv_xieyi;
      TextView tvXieyi = rootView.findViewById(id);
      if (tvXieyi == null) {
        break missingId;
      }

      id = R.id.vip_layout;
      ConstraintLayout vipLayout = rootView.findViewById(id);
      if (vipLayout == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast assumes the root is a ConstraintLayout
      // and throws ClassCastException otherwise.
      return new ActivityVipBinding((ConstraintLayout) rootView, bottomLayout, clVip, imgAliPay,
          imgHead, imgWeChat, ivZfbIcon, ivPay, ivWeIcon, layoutAliPay, binding_layoutNoNet,
          layoutWeChat, line1, line2, line3, llTotalPrice, mRecyclerView, mTitleView, scrollLayout,
          title, tvPay, tvPayPrice, tvPayWx, tvPayZfb, tvUser, tvVipHelp, tvVipHit, tvVipNoAd,
          tvVipSpeak, tvVipTag, tvXieyi, vipLayout);
    }
    // Runs only after a break, because the success path returns inside the block; id then holds
    // the failing id, and getResourceName turns it into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
