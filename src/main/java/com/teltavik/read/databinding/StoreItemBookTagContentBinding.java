/*
 * Binds the root of the store_item_book_tag_content layout, a ConstraintLayout, to its category
 * text, round cover image and name text. inflate creates the views and passes the root to bind.
 * bind resolves each child by id and fails fast with the resource name of the first id it cannot
 * find.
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

import com.csdn.roundview.RoundImageView;
import com.reader.ppxs.free.R;

public final class StoreItemBookTagContentBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView categoryText;

    @NonNull
    public final RoundImageView coverImage;

    @NonNull
    public final TextView nameText;

    public StoreItemBookTagContentBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView categoryText, @NonNull RoundImageView coverImage,
            @NonNull TextView nameText) {
        this.rootView = rootView;
        this.categoryText = categoryText;
        this.coverImage = coverImage;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StoreItemBookTagContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that the inflated root, not parent, is what reaches bind.
        // Parent still sets the root's LayoutParams, and it must be non-null when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.store_item_book_tag_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoreItemBookTagContentBinding bind(@NonNull View rootView) {
        // Each required child is looked up in order; the first missing one leaves the block
        // and its id is reported.
        int id;
        missingId: {
            // Lookups run in the order category, cover, name. If both cover and name are missing,
            // only the cover id is reported, because the block exits at the first miss.
            id = R.id.store_item_book_category;
            TextView categoryText = rootView.findViewById(id);
            if (categoryText == null) {
                break missingId;
            }

            id = R.id.store_item_book_cover;
            RoundImageView coverImage = rootView.findViewById(id);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.store_item_book_name;
            TextView nameText = rootView.findViewById(id);
            if (nameText == null) {
                break missingId;
            }

            // The root is cast here, after all three children have been found. A root that is not
            // a ConstraintLayout therefore throws ClassCastException rather than the missing-view
            // error.
            return new StoreItemBookTagContentBinding((ConstraintLayout) rootView, categoryText, coverImage,
                    nameText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
