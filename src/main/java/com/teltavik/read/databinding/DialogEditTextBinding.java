/*
 * Exposes the ScrollView held in the public, writable rootView field as the ViewBinding root
 * through getRoot.
 */
package com.teltavik.read.databinding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogEditTextBinding implements ViewBinding {
  @NonNull
  public ScrollView rootView;


  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }


}
