/*
 * Binds the activity_login layout to typed references under a LinearLayout root: text views, image
 * views and the phone and code edit fields. inflate creates the tree and passes it to bind. bind
 * checks eleven ids in order and throws a NullPointerException naming the first one it cannot
 * find. ll_submit, mLoginTelLl and qqLoginIv must exist for bind to succeed, but the constructor
 * stores only the other eight views alongside the root.
 */
package com.teltavik.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.reader.ppxs.free.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView bottomTip;

  @NonNull
  public final TextView getCodeBt;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivChose;

  @NonNull
  public final TextView mLoginBtn;

  @NonNull
  public final EditText mLoginCodeEt;

  @NonNull
  public final EditText mLoginTelEt;

  @NonNull
  public final ImageView wechatLoginIv;

  /**
   * Parameters follow bind's lookup order. llSubmit, mLoginTelLl and qqLoginIv are taken here but
   * are not assigned to fields.
   */
  public ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView bottomTip,
      @NonNull TextView getCodeBt, @NonNull ImageView ivBack, @NonNull ImageView ivChose,
      @NonNull LinearLayout llSubmit, @NonNull TextView mLoginBtn, @NonNull EditText mLoginCodeEt,
      @NonNull EditText mLoginTelEt, @NonNull LinearLayout mLoginTelLl,
      @NonNull ImageView qqLoginIv, @NonNull ImageView wechatLoginIv) {
    this.rootView = rootView;
    this.bottomTip = bottomTip;
    this.getCodeBt = getCodeBt;
    this.ivBack = ivBack;
    this.ivChose = ivChose;
    this.mLoginBtn = mLoginBtn;
    this.mLoginCodeEt = mLoginCodeEt;
    this.mLoginTelEt = mLoginTelEt;
    this.wechatLoginIv = wechatLoginIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the login layout's root while parent still
    // shapes its layout params. Attaching by hand afterwards means a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each step sets id before looking it up, so a break leaves id on the first missing view. For
    // example, if iv_chose is absent, the following seven ids are skipped and the message names
    // iv_chose.
    missingId: {
      id = R.id.bottomTip;
      TextView bottomTip = rootView.findViewById(id);
      if (bottomTip == null) {
        break missingId;
      }

      id = R.id.getCodeBt;
      TextView getCodeBt = rootView.findViewById(id);
      if (getCodeBt == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_chose;
      ImageView ivChose = rootView.findViewById(id);
      if (ivChose == null) {
        break missingId;
      }

      // A LinearLayout found under ll_submit is required, and so are mLoginTelLl and qqLoginIv
      // further down. Leaving any of them out of the layout makes bind throw.
      id = R.id.ll_submit;
      LinearLayout llSubmit = rootView.findViewById(id);
      if (llSubmit == null) {
        break missingId;
      }

      id = R.id.mLoginBtn;
      TextView mLoginBtn = rootView.findViewById(id);
      if (mLoginBtn == null) {
        break missingId;
      }

      id = R.id.mLoginCodeEt;
      EditText mLoginCodeEt = rootView.findViewById(id);
      if (mLoginCodeEt == null) {
        break missingId;
      }

      id = R.id.mLoginTelEt;
      EditText mLoginTelEt = rootView.findViewById(id);
      if (mLoginTelEt == null) {
        break missingId;
      }

      id = R.id.mLoginTelLl;
      LinearLayout mLoginTelLl = rootView.findViewById(id);
      if (mLoginTelLl == null) {
        break missingId;
      }

      id = R.id.qqLoginIv;
      ImageView qqLoginIv = rootView.findViewById(id);
      if (qqLoginIv == null) {
        break missingId;
      }

      id = R.id.wechatLoginIv;
      ImageView wechatLoginIv = rootView.findViewById(id);
      if (wechatLoginIv == null) {
        break missingId;
      }

      // The cast means a root that is not a LinearLayout fails with ClassCastException only after
      // all eleven lookups have succeeded.
      return new ActivityLoginBinding((LinearLayout) rootView, bottomTip, getCodeBt, ivBack, ivChose,
          llSubmit, mLoginBtn, mLoginCodeEt, mLoginTelEt, mLoginTelLl, qqLoginIv, wechatLoginIv);
    }
    // The resource name gives package:type/entry text, so the exception identifies the missing
    // view without needing the int id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
