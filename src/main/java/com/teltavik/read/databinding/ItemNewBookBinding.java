/*
 * Binds the item_new_book layout and exposes a cover image, intro text and name text. bind looks
 * up card_book_cover, guideline, tvBookIntro and tvBookName in that order. The guideline and the
 * second copy of the root reach the constructor but are not kept. A missing id ends the chain and
 * throws a NullPointerException naming it.
 */
package com.teltavik.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.reader.ppxs.free.R;

public final class ItemNewBookBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView cover;

    @NonNull
    public final TextView intro;

    @NonNull
    public final TextView name;

    /**
     * bookCover becomes cover, tvBookIntro becomes intro, and tvBookName becomes name. The
     * card_book_cover id is looked up as a plain ImageView.
     */
    public ItemNewBookBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bookCover, @NonNull Guideline guideline, @NonNull ConstraintLayout constLayout, @NonNull TextView tvBookIntro, @NonNull TextView tvBookName) {
        this.rootView = rootView;
        this.cover = bookCover;
        this.intro = tvBookIntro;
        this.name = tvBookName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNewBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached with the parent's layout params, then added via addView
        // only when attachToParent is true.
        View root = inflater.inflate(R.layout.item_new_book, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNewBookBinding bind(@NonNull View rootView) {

        int id;
        missingId:
        {
            id = R.id.card_book_cover;
            ImageView bookCover = rootView.findViewById(id);
            if (bookCover != null) {
                id = R.id.guideline;
                Guideline guideline = rootView.findViewById(id);
                if (guideline != null) {
                    // The cast happens only after the cover and the guideline are found. So a
                    // wrong root type surfaces as ClassCastException only when those two exist;
                    // otherwise the missing-id error is raised first.
                    ConstraintLayout constLayout = (ConstraintLayout) rootView;
                    id = R.id.tvBookIntro;
                    // textView is the intro and textView1 is the name. In the constructor call
                    // they must stay in the order intro then name, because both are TextViews and
                    // a swap would compile.
                    TextView textView = rootView.findViewById(id);
                    if (textView != null) {
                        id = R.id.tvBookName;
                        TextView textView1 = rootView.findViewById(id);
                        if (textView1 != null) {
                            return new ItemNewBookBinding(constLayout,
                                    bookCover,
                                    guideline,
                                    constLayout,
                                    textView,
                                    textView1);
                        }
                    }
                }
            }
            break missingId;
        }
        // The last id tried is resolved to its resource name, so the message identifies the absent
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
