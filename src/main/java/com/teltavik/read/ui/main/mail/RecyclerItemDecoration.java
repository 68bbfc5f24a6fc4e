/*
 * Sets horizontal gaps for grid items by column: the first column gets edgeSpacing on its left,
 * the last column gets it on its right, and every inner side gets one fifth of itemSpacing.
 */
package com.teltavik.read.ui.main.mail;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerItemDecoration extends RecyclerView.ItemDecoration {

    public int spanCount;
    public int itemSpacing;
    public int edgeSpacing;

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // With spanCount 4, position 6 is column 2, and itemSpacing 20 gives 4 px on each side;
        // with spanCount 1 every item is column 0, so its right side gets itemSpacing / 5 rather
        // than edgeSpacing.
        int column = parent.getChildAdapterPosition(view) % spanCount;
        if (parent.getChildCount() > 0) {
            if (column == 0) {
                outRect.left = edgeSpacing;
                outRect.right = itemSpacing / 5;
            } else if (column == spanCount - 1) {
                outRect.left = itemSpacing / 5;
                outRect.right = edgeSpacing;
            } else {
                outRect.left = itemSpacing / 5;
                outRect.right = itemSpacing / 5;
            }
        }
    }
}
