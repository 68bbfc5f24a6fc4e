/*
 * Wraps a Toolbar as a ViewBinding root; getRoot returns the mutable public root field, null until
 * assigned.
 */
package com.teltavik.read.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

public final class ViewTitleBarBinding implements ViewBinding {
  /**
   * The root view of this binding.
   */
  @NonNull
  public Toolbar root;

  @Override
  @NonNull
  public Toolbar getRoot() {
    return root;
  }
}
