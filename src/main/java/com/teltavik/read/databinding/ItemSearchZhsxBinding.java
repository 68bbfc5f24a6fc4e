/*
 * Binds the item_search_zhsx layout, a ConstraintLayout root holding the tv_name text view, and
 * exposes the root and that text view. inflate creates the view detached, attaches it when asked
 * and hands it to bind, which throws a NullPointerException naming tv_name when that child is
 * absent.
 */
package com.teltavik.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.reader.ppxs.free.R;

public final class ItemSearchZhsxBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView nameText;

    public ItemSearchZhsxBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout containerLayout, @NonNull TextView nameText) {
        this.rootLayout = rootLayout;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemSearchZhsxBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching keeps its layout params; a true
        // attachToParent requires parent to be non-null.
        View root = inflater.inflate(R.layout.item_search_zhsx, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchZhsxBinding bind(@NonNull View rootView) {
        // Leaving the block means a required child view was not found.
        int id;
        missingId: {
            // Casting the root first means a non-ConstraintLayout root throws ClassCastException
            // before tv_name is even looked up.
            ConstraintLayout containerLayout = (ConstraintLayout) rootView;

            TextView nameText = rootView.findViewById(R.id.tv_name);
            if (nameText == null) {
                id = R.id.tv_name;
                break missingId;
            }

            return new ItemSearchZhsxBinding((ConstraintLayout) rootView, containerLayout,
                    nameText);
        }
        // getResourceName turns the int id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
