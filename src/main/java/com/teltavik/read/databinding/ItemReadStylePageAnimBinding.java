/*
 * Binds the item_read_style_page_anim layout, whose root is a single RoundTextView. bind performs
 * no child lookup and stores that one view as both rootView and textView.
 */
package com.teltavik.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.csdn.roundview.RoundTextView;
import com.reader.ppxs.free.R;

import java.util.Objects;

public final class ItemReadStylePageAnimBinding implements ViewBinding {
    @NonNull
    public final RoundTextView rootView;

    @NonNull
    public final RoundTextView textView;

    public ItemReadStylePageAnimBinding(@NonNull RoundTextView rootView, @NonNull RoundTextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public RoundTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemReadStylePageAnimBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached with the parent's layout params, then added via addView
        // only when attachToParent is true.
        View root = inflater.inflate(R.layout.item_read_style_page_anim, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemReadStylePageAnimBinding bind(@NonNull View rootView) {
        // A null argument throws a NullPointerException with the message rootView before the cast
        // runs.
        Objects.requireNonNull(rootView, "rootView");
        // Any root that is not a RoundTextView makes this cast throw ClassCastException.
        RoundTextView textView = (RoundTextView) rootView;
        return new ItemReadStylePageAnimBinding(textView, textView);
    }
}
