/*
 * Binds the item_end_recommend layout and exposes a book's category, cover, description and name
 * views. bind requires six ids, including a guideline and a card view, which are checked but not
 * stored. The store_item_book_* ids map to the short field names category, cover, desc and name. A
 * missing id ends the lookups with a NullPointerException naming it.
 */
package com.teltavik.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.reader.ppxs.free.R;

public final class ItemEndRecommendBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView category;

    @NonNull
    public final ImageView cover;

    @NonNull
    public final TextView desc;

    @NonNull
    public final TextView name;

    /**
     * Parameter order is root, guideline, category, cover, desc, card, name. Because category,
     * desc and name are all TextViews, swapping two of them here would compile and quietly assign
     * the wrong field.
     */
    public ItemEndRecommendBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline, @NonNull TextView category, @NonNull ImageView cover, @NonNull TextView desc, @NonNull CardView storeItemBookImage, @NonNull TextView name) {
        this.rootView = rootView;
        this.category = category;
        this.cover = cover;
        this.desc = desc;
        this.name = name;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEndRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached with the parent's layout params, then added through
        // addView only when attachToParent is true.
        View root = inflater.inflate(R.layout.item_end_recommend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEndRecommendBinding bind(@NonNull View rootView) {

        // id keeps the last looked-up resource, so the error below reports whichever view was
        // absent first.
        int id;
        missingId:
        {
            // The guideline is looked up first, so a layout missing it throws before any text view
            // is checked.
            id = R.id._book_item_2_guideline;
            Guideline bookItem2Guideline = rootView.findViewById(id);
            if (bookItem2Guideline != null) {
                id = R.id.store_item_book_category;
                TextView storeItemBookCategory = rootView.findViewById(id);
                if (storeItemBookCategory != null) {
                    id = R.id.store_item_book_cover;
                    ImageView storeItemBookCover = rootView.findViewById(id);
                    if (storeItemBookCover != null) {
                        id = R.id.store_item_book_desc;
                        TextView storeItemBookDesc = rootView.findViewById(id);
                        if (storeItemBookDesc != null) {
                            id = R.id.store_item_book_image;
                            // The CardView found here sits between desc and name in the
                            // constructor's argument list, which makes name the seventh argument.
                            CardView storeItemBookImage = rootView.findViewById(id);
                            if (storeItemBookImage != null) {
                                id = R.id.store_item_book_name;
                                TextView storeItemBookName = rootView.findViewById(id);
                                if (storeItemBookName != null) {
                                    return new ItemEndRecommendBinding((ConstraintLayout) rootView, bookItem2Guideline, storeItemBookCategory, storeItemBookCover, storeItemBookDesc, storeItemBookImage, storeItemBookName);
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // The int id is resolved to its full resource name so the exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
