/*
 * Wraps the item_screen_word layout, whose root is itself an AppCompatTextView, so one view serves
 * as both rootView and textView. inflate builds it detached, attaches it when asked, then passes
 * it to bind.
 */
package com.teltavik.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.reader.ppxs.free.R;

public final class ItemScreenWordBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView rootView;

    @NonNull
    public final AppCompatTextView textView;

    public ItemScreenWordBinding(@NonNull AppCompatTextView rootView,
            @NonNull AppCompatTextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public AppCompatTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemScreenWordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching keeps its layout params; attachToParent
        // true requires a non-null parent.
        View root = inflater.inflate(R.layout.item_screen_word, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemScreenWordBinding bind(@NonNull View rootView) {
        // Without this check a null root would pass the casts below and yield a binding whose
        // fields are null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No child lookup is needed here; a root of any other view type throws ClassCastException.
        AppCompatTextView textView = (AppCompatTextView) rootView;

        return new ItemScreenWordBinding((AppCompatTextView) rootView, textView);
    }
}
