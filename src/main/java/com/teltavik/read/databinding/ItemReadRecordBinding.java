/*
 * Binds the item_read_record layout and exposes the book name and read time texts. bind checks
 * tv_book_name, tv_read_time and tv_remove in that order. It throws a NullPointerException naming
 * the first absent id. The remove text must be present but is not stored.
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

public final class ItemReadRecordBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView bookName;

    @NonNull
    public final TextView readTime;

    /**
     * tvRemove is accepted to match the lookups in bind but is not assigned to any field.
     */
    public ItemReadRecordBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvBookName, @NonNull TextView tvReadTime, @NonNull TextView tvRemove) {
        this.rootView = rootView;
        this.bookName = tvBookName;
        this.readTime = tvReadTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemReadRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached with the parent's layout params, then added through
        // addView only when attachToParent is true.
        View root = inflater.inflate(R.layout.item_read_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemReadRecordBinding bind(@NonNull View rootView) {

        // id holds the current lookup. For example, if tv_read_time is absent, id still equals
        // R.id.tv_read_time at the throw.
        int id;
        missingId:
        {
            id = R.id.tv_book_name;
            TextView bookName = rootView.findViewById(id);
            if (bookName != null) {
                id = R.id.tv_read_time;
                TextView readTime = rootView.findViewById(id);
                if (readTime != null) {
                    id = R.id.tv_remove;
                    TextView tvRemove = rootView.findViewById(id);
                    if (tvRemove != null) {
                        // The root is cast to ConstraintLayout only after all three children are
                        // found, so a missing child is reported before any type mismatch on the
                        // root.
                        return new ItemReadRecordBinding((ConstraintLayout) rootView, bookName, readTime, tvRemove);
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
