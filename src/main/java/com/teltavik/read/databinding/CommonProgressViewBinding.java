/*
 * Wraps a LoadingView as the root and only view; no constructor sets rootView, so callers must
 * assign it before calling getRoot.
 */
package com.teltavik.read.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.teltavik.read.ui.widget.loading.LoadingView;

public final class CommonProgressViewBinding implements ViewBinding {
  @NonNull
  public LoadingView rootView;

  @Override
  @NonNull
  public LoadingView getRoot() {
    return rootView;
  }
}
