/*
 * Wraps a LinearLayout as a ViewBinding root; getRoot returns the mutable root field, which is
 * null until a caller sets it.
 */
package com.teltavik.read.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewSecondsKillTimeBinding implements ViewBinding {
  /**
   * The root view of this binding.
   */
  @NonNull
  public LinearLayout root;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
