/*
 * Binds the item_feedtype layout, whose root LinearLayout holds a CircleImageView and a TextView
 * that are exposed as avatar and name. bind casts the root first, then needs ivHead and tvName. It
 * throws a NullPointerException naming whichever of these is absent first.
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

import com.csdn.roundview.CircleImageView;
import com.reader.ppxs.free.R;

public final class ItemFeedtypeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CircleImageView avatar;

    @NonNull
    public final TextView name;

    /**
     * When built by bind, llHead is the same object as rootView, and it is not stored.
     */
    public ItemFeedtypeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llHead, @NonNull CircleImageView ivHead, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.avatar = ivHead;
        this.name = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFeedtypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached with the parent's layout params, then attached via
        // addView only when attachToParent is true.
        View root = inflater.inflate(R.layout.item_feedtype, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFeedtypeBinding bind(@NonNull View rootView) {
        // The cast comes before any lookup, so a root that is not a LinearLayout fails with
        // ClassCastException.
        LinearLayout llHead = (LinearLayout) rootView;

        int id;
        missingId:
        {
            id = R.id.ivHead;
            CircleImageView ivHead = rootView.findViewById(id);
            if (ivHead != null) {
                id = R.id.tvName;
                TextView tvName = rootView.findViewById(id);
                if (tvName != null) {
                    // The root is passed as both rootView and llHead.
                    return new ItemFeedtypeBinding(llHead, llHead, ivHead, tvName);
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
