/*
 * Holds typed references to the views of the popup_action_menu layout: a LinearLayout root with an
 * image view and two RecyclerViews. Callers get an instance through inflate, which creates the
 * views and then calls bind, or by calling bind on a root that already exists. bind checks every
 * required child before it constructs the object, so no field is null on a returned binding.
 */
package com.teltavik.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.reader.ppxs.free.R;

public final class PopupActionMenuBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivMenuMore;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RecyclerView recyclerViewMore;

    public PopupActionMenuBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView ivMenuMore, @NonNull RecyclerView recyclerView,
            @NonNull RecyclerView recyclerViewMore) {
        this.rootView = rootView;
        this.ivMenuMore = ivMenuMore;
        this.recyclerView = recyclerView;
        this.recyclerViewMore = recyclerViewMore;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupActionMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no container supplies LayoutParams, so the root's layout_*
        // attributes are not applied. Use the three-argument form when a parent is known.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupActionMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that the inflated view itself is returned. Parent, when
        // given, still supplies its LayoutParams, and it must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.popup_action_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupActionMenuBinding bind(@NonNull View rootView) {
        // Each required child is looked up in order; the first missing one leaves the block
        // and its id is reported.
        int id;
        missingId: {
            id = R.id.iv_menu_more;
            AppCompatImageView ivMenuMore = rootView.findViewById(id);
            if (ivMenuMore == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.recycler_view_more;
            RecyclerView recyclerViewMore = rootView.findViewById(id);
            if (recyclerViewMore == null) {
                break missingId;
            }

            // The cast runs only after every lookup, so a root that is not a LinearLayout throws
            // ClassCastException only once all children have been found.
            return new PopupActionMenuBinding((LinearLayout) rootView, ivMenuMore, recyclerView,
                    recyclerViewMore);
        }
        // id still holds the lookup that failed. For example, with iv_menu_more present and
        // recycler_view absent, the message names recycler_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
