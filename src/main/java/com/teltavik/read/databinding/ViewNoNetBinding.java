/*
 * Binds a RelativeLayout root holding tips, background and button TextViews. Only bind builds it:
 * the root is cast first, then each text view is resolved by id, and the first absent one aborts
 * with its resource name. rootView and containerLayout end up as the same object.
 */
package com.teltavik.read.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.reader.ppxs.free.R;

public final class ViewNoNetBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout containerLayout;

    @NonNull
    public final TextView tipsText;

    @NonNull
    public final TextView buttonText;

    public ViewNoNetBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout containerLayout, @NonNull TextView tipsText,
            @NonNull TextView backgroundText, @NonNull TextView buttonText) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
        this.tipsText = tipsText;
        this.buttonText = buttonText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewNoNetBinding bind(@NonNull View rootView) {
        // Each required child is looked up in order; the first missing one leaves the block
        // and its id is reported.
        RelativeLayout containerLayout = (RelativeLayout) rootView;

        // The root was already cast above, so a root of another type throws ClassCastException
        // before any child is checked.
        int id;
        missingId: {
            id = R.id.tvTips;
            TextView tipsText = rootView.findViewById(id);
            if (tipsText == null) {
                break missingId;
            }

            // tvbg must exist for bind to succeed. If it is missing, the message reports tvbg even
            // though tvTips was found.
            id = R.id.tvbg;
            TextView backgroundText = rootView.findViewById(id);
            if (backgroundText == null) {
                break missingId;
            }

            id = R.id.tvbutton;
            TextView buttonText = rootView.findViewById(id);
            if (buttonText == null) {
                break missingId;
            }

            // Passing containerLayout twice makes rootView and containerLayout refer to the one
            // root view.
            return new ViewNoNetBinding(containerLayout, containerLayout, tipsText,
                    backgroundText, buttonText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
