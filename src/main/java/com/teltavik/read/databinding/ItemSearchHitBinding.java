/*
 * Binds the item_search_hit layout by looking up the ivIcon image and the tvAuthor and
 * tv_book_name text views under a RelativeLayout root. inflate creates the row detached, attaches
 * it on request and delegates to bind. bind checks each child in turn and throws a
 * NullPointerException naming the first missing ID.
 */
package com.teltavik.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.reader.ppxs.free.R;

/**
 * 搜索结果
 */
public final class ItemSearchHitBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * Holds the same view as rootLayout, since bind casts the one root for both.
     */
    @NonNull
    public final RelativeLayout containerLayout;

    @NonNull
    public final TextView authorText;

    @NonNull
    public final TextView bookNameText;

    public ItemSearchHitBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView iconImage,
            @NonNull RelativeLayout containerLayout, @NonNull TextView authorText,
            @NonNull TextView bookNameText) {
        this.rootLayout = rootLayout;
        this.containerLayout = containerLayout;
        this.authorText = authorText;
        this.bookNameText = bookNameText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemSearchHitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent without attaching gives correct layout params; when attachToParent is
        // true, parent must not be null.
        View root = inflater.inflate(R.layout.item_search_hit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchHitBinding bind(@NonNull View rootView) {
        // Leaving the block means a required child view was not found.
        int id;
        missingId: {
            // Lookups run in the order ivIcon, tvAuthor, tv_book_name. id records whichever fails
            // first, so only that one appears in the message, even if several are absent.
            ImageView iconImage = rootView.findViewById(R.id.ivIcon);
            if (iconImage == null) {
                id = R.id.ivIcon;
                break missingId;
            }

            // A root other than a RelativeLayout throws ClassCastException here, after the icon
            // check but before either text lookup.
            RelativeLayout containerLayout = (RelativeLayout) rootView;

            TextView authorText = rootView.findViewById(R.id.tvAuthor);
            if (authorText == null) {
                id = R.id.tvAuthor;
                break missingId;
            }

            TextView bookNameText = rootView.findViewById(R.id.tv_book_name);
            if (bookNameText == null) {
                id = R.id.tv_book_name;
                break missingId;
            }

            return new ItemSearchHitBinding((RelativeLayout) rootView, iconImage, containerLayout,
                    authorText, bookNameText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
