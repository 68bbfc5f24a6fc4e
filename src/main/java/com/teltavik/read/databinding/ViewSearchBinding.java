/*
 * Exposes a ConstraintLayout as a ViewBinding root; getRoot hands back whatever the public,
 * non-final root field currently holds.
 */
package com.teltavik.read.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewSearchBinding implements ViewBinding {
  /**
   * The root view of this binding.
   */
  @NonNull
  public ConstraintLayout root;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
