/*
 * Wraps a RelativeLayout as a ViewBinding root; getRoot returns the public, non-final root field,
 * null until a caller sets it.
 */
package com.teltavik.read.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewTitleBinding implements ViewBinding {
  /**
   * The root view of this binding.
   */
  @NonNull
  public RelativeLayout root;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }
}
