package com.teltavik.read.ui.main.mail;

import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerItemDecoration extends RecyclerView.ItemDecoration {

    public int spanCount;
    public int itemSpacing;
    public int edgeSpacing;

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        final DisplayMetrics metrics = parent.getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        if (parent.getChildCount() > 0) {
            if (screenWidth % spanCount == 0) {
                outRect.left = edgeSpacing;
                outRect.right = itemSpacing / 5;
            } else if (screenWidth % spanCount == spanCount - 1) {
                outRect.left = itemSpacing / 5;
                outRect.right = edgeSpacing;
            } else {
                outRect.left = itemSpacing / 5;
                outRect.right = itemSpacing / 5;
            }
        }
    }
}
