/*
 * A view binding whose root is a single TextView; rootView is a writable public field, and getRoot
 * returns whatever it currently holds.
 */
package com.teltavik.read.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HeaderNewBookBinding implements ViewBinding {
  @NonNull
  public TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

}
