/*
 * getRoot returns whatever PercentLinearLayout was last assigned to the public, mutable rootView
 * field; the class has no bind method.
 */
package com.teltavik.read.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zhy.android.percent.support.PercentLinearLayout;

public final class DialogUpgradeProgressBinding implements ViewBinding {
  @NonNull
  public PercentLinearLayout rootView;

  @Override
  @NonNull
  public PercentLinearLayout getRoot() {
    return rootView;
  }
}
