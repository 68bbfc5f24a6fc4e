/*
 * Binds the item_search_hot row, a LinearLayout holding the tv_heat and tv_search text views.
 * inflate builds the row detached, optionally attaches it, then calls bind, which requires both
 * children and throws a NullPointerException naming the first one absent.
 */
package com.teltavik.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.reader.ppxs.free.R;

/**
 * 搜索热门关键字
 */
public final class ItemSearchHotBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView heatText;

    @NonNull
    public final TextView searchText;

    public ItemSearchHotBinding(@NonNull LinearLayout rootLayout, @NonNull TextView heatText,
            @NonNull TextView searchText) {
        this.rootLayout = rootLayout;
        this.heatText = heatText;
        this.searchText = searchText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemSearchHotBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true calls parent.addView directly, so it needs a non-null parent.
        View root = inflater.inflate(R.layout.item_search_hot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchHotBinding bind(@NonNull View rootView) {
        // Leaving the block means a required child view was not found.
        int id;
        missingId: {
            // tv_heat is checked before tv_search; if both are missing, the message names only
            // tv_heat.
            TextView heatText = rootView.findViewById(R.id.tv_heat);
            if (heatText == null) {
                id = R.id.tv_heat;
                break missingId;
            }

            TextView searchText = rootView.findViewById(R.id.tv_search);
            if (searchText == null) {
                id = R.id.tv_search;
                break missingId;
            }

            // The root cast runs only after both lookups succeed, so a wrong root type surfaces as
            // ClassCastException rather than as a missing-ID error.
            return new ItemSearchHotBinding((LinearLayout) rootView, heatText, searchText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
