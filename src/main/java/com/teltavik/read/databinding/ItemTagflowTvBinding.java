/*
 * Exposes a RoundTextView as the binding root; getRoot returns the public rootView field, which
 * callers assign directly.
 */
package com.teltavik.read.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.csdn.roundview.RoundTextView;

public final class ItemTagflowTvBinding implements ViewBinding {
    @NonNull
    public RoundTextView rootView;

    @Override
    @NonNull
    public RoundTextView getRoot() {
        return rootView;
    }
}
