/*
 * Exposes a TabLayout as a ViewBinding root; getRoot returns the public root field, left null
 * until something assigns it.
 */
package com.teltavik.read.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;

public final class ViewTabLayoutBinding implements ViewBinding {
  /**
   * The root view of this binding.
   */
  @NonNull
  public TabLayout root;

  @Override
  @NonNull
  public TabLayout getRoot() {
    return root;
  }
}
