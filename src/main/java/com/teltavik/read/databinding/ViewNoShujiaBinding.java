/*
 * Binds a ConstraintLayout root that contains an image and a text. bind casts the root, then
 * checks that mImg and tv_no_data both exist, and throws with the resource name of the first
 * missing id. The resulting object exposes only the root, under both rootView and containerLayout.
 */
package com.teltavik.read.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.reader.ppxs.free.R;

public final class ViewNoShujiaBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout containerLayout;

    public ViewNoShujiaBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout containerLayout, @NonNull ImageView image,
            @NonNull TextView noDataText) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewNoShujiaBinding bind(@NonNull View rootView) {
        // Each required child is looked up in order; the first missing one leaves the block
        // and its id is reported.
        ConstraintLayout containerLayout = (ConstraintLayout) rootView;

        // The cast above runs before any lookup, so a root of the wrong type throws
        // ClassCastException rather than the missing-view error.
        int id;
        missingId: {
            id = R.id.mImg;
            ImageView image = rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }

            id = R.id.tv_no_data;
            TextView noDataText = rootView.findViewById(id);
            if (noDataText == null) {
                break missingId;
            }

            // Both child views are verified present and passed on, but only the root reaches the
            // fields.
            return new ViewNoShujiaBinding(containerLayout, containerLayout, image,
                    noDataText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
