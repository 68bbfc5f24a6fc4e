/*
 * Exposes a plain View root through ViewBinding; getRoot returns whatever the public, non-final
 * rootView field currently holds.
 */
package com.teltavik.read.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewFastscrollerBinding implements ViewBinding {

    @NonNull
    public View rootView;

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
