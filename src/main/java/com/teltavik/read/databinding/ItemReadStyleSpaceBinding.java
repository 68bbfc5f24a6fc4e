/*
 * Binds the item_read_style_space layout to typed fields. inflate builds the view tree detached,
 * attaches it on request, then hands it to bind, which casts the root and looks up the iv_space
 * image. A missing image makes bind throw a NullPointerException naming that resource ID rather
 * than return a partial binding.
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
import com.reader.ppxs.free.R;

/**
 * 阅读样式空白
 */
public final class ItemReadStyleSpaceBinding implements ViewBinding {
    @NonNull
    public final RoundConstraintLayout rootLayout;

    /**
     * Same object as rootLayout, because bind casts the one root view for both fields.
     */
    @NonNull
    public final RoundConstraintLayout containerLayout;

    @NonNull
    public final ImageView spaceImage;

    public ItemReadStyleSpaceBinding(@NonNull RoundConstraintLayout rootLayout,
            @NonNull RoundConstraintLayout containerLayout, @NonNull ImageView spaceImage) {
        this.rootLayout = rootLayout;
        this.containerLayout = containerLayout;
        this.spaceImage = spaceImage;
    }

    @Override
    @NonNull
    public RoundConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemReadStyleSpaceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but not attaching lets the parent supply layout params. A true
        // attachToParent needs a non-null parent, since addView is called on it directly.
        View root = inflater.inflate(R.layout.item_read_style_space, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemReadStyleSpaceBinding bind(@NonNull View rootView) {
        // Leaving the block means a required child view was not found.
        int id;
        missingId: {
            // A root that is not a RoundConstraintLayout fails here with ClassCastException,
            // before any child lookup runs.
            RoundConstraintLayout containerLayout = (RoundConstraintLayout) rootView;

            // id is set before the lookup so the error path after the block can name iv_space.
            id = R.id.iv_space;
            ImageView spaceImage = (ImageView) rootView.findViewById(id);
            if (spaceImage == null) {
                break missingId;
            }

            return new ItemReadStyleSpaceBinding((RoundConstraintLayout) rootView, containerLayout,
                    spaceImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
