/*
 * getRoot returns the NestedScrollView held in the public, non-final rootView field, which stays
 * null until a caller assigns it.
 */
package com.teltavik.read.databinding;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  public NestedScrollView rootView;

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }
}
