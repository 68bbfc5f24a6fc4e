/*
 * Binds the item_read_style layout, whose root is a RoundConstraintLayout holding a background
 * ImageView and a RoundImageView, exposed as background and style. inflate delegates to bind,
 * which needs iv_bg and then iv_style. It throws a NullPointerException naming the first id it
 * cannot find.
 */
package com.teltavik.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.csdn.roundview.RoundConstraintLayout;
import com.csdn.roundview.RoundImageView;
import com.reader.ppxs.free.R;

public final class ItemReadStyleBinding implements ViewBinding {
    @NonNull
    public final RoundConstraintLayout rootView;

    @NonNull
    public final ImageView background;

    @NonNull
    public final RoundImageView style;

    public ItemReadStyleBinding(@NonNull RoundConstraintLayout rootView, @NonNull ImageView ivBg, @NonNull RoundImageView ivStyle) {
        this.rootView = rootView;
        this.background = ivBg;
        this.style = ivStyle;
    }

    @Override
    @NonNull
    public RoundConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemReadStyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached with the parent's layout params, then attached via
        // addView only when attachToParent is true.
        View root = inflater.inflate(R.layout.item_read_style, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemReadStyleBinding bind(@NonNull View rootView) {

        int id;
        missingId:
        {
            id = R.id.iv_bg;
            ImageView ivBg = rootView.findViewById(id);
            if (ivBg != null) {
                id = R.id.iv_style;
                // findViewById is generic, so assigning its result to RoundImageView casts
                // implicitly. A plain ImageView under iv_style would throw ClassCastException
                // here.
                RoundImageView ivStyle = rootView.findViewById(id);
                if (ivStyle != null) {
                    // The root is cast to RoundConstraintLayout only after both children are
                    // found.
                    return new ItemReadStyleBinding((RoundConstraintLayout) rootView, ivBg, ivStyle);
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
