/*
 * Inflates the item_chapter_list layout and wraps it as a view binding that exposes the chapter
 * name text and the divider view. inflate inflates the layout detached, adds the root to the
 * parent itself when asked, and then hands off to bind. bind looks up four child ids in a fixed
 * order. It either builds the binding or throws a NullPointerException naming the first id it
 * cannot find. The root must be a ConstraintLayout, or the cast in bind fails.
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
import androidx.viewbinding.ViewBinding;

import com.reader.ppxs.free.R;

public final class ItemChapterListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView chapterName;

    @NonNull
    public final View divider;

    /**
     * Receives all four children found by bind but stores only two: chapterName and divider. The
     * checked image and the tag text must exist for bind to succeed, but they are not kept.
     */
    public ItemChapterListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIsChecked, @NonNull View divider, @NonNull TextView chapterName, @NonNull TextView tvIsRead) {
        this.rootView = rootView;
        this.chapterName = chapterName;
        this.divider = divider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChapterListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets the parent supply layout params without attaching, so the root is
        // added at most once, through addView below.
        View root = inflater.inflate(R.layout.item_chapter_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChapterListBinding bind(@NonNull View rootView) {

        // id holds the resource currently being looked up. When a lookup returns null, the nested
        // ifs fall through to the break with id still set, so the message names that view. For
        // example, if iv_checked exists but line does not, id equals R.id.line at the throw.
        int id;
        missingId:
        {
            id = R.id.iv_checked;
            ImageView ivIsChecked = rootView.findViewById(id);
            if (ivIsChecked != null) {
                id = R.id.line;
                View line = rootView.findViewById(id);
                if (line != null) {
                    id = R.id.tv_chapter_name;
                    TextView tvChapterName = rootView.findViewById(id);
                    if (tvChapterName != null) {
                        id = R.id.tv_tag;
                        TextView tvIsRead = rootView.findViewById(id);
                        if (tvIsRead != null) {
                            // The divider field is filled from the view found under R.id.line, and
                            // chapterName from the one under tv_chapter_name.
                            return new ItemChapterListBinding((ConstraintLayout) rootView, ivIsChecked, line, tvChapterName, tvIsRead);
                        }
                    }
                }
            }
            break missingId;
        }
        // getResourceName turns the int id into its package:type/name string for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
