/*
 * Gives RecyclerView items fixed left and right padding, top padding on every item except adapter
 * position 0, and bottom padding only to views with no adapter position.
 */
package com.ralvezo.gbdownloadapk.ChatStyle.Bio.extraclass;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class VERSION_Bio_SpacesItemDecorationforpopular extends RecyclerView.ItemDecoration {
    private int space;

    public VERSION_Bio_SpacesItemDecorationforpopular(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = space;
        outRect.right = space;
        // The position check at the end overwrites this top value, so position 0 ends with top 0
        // and position 3 with top equal to space.
        outRect.top = space;


        // Bottom spacing only for views without an adapter position
        if (parent.getChildAdapterPosition(view) == -1)
            outRect.bottom = space;
        else
            outRect.bottom = 0;


        // No top spacing for the first item
        if (parent.getChildAdapterPosition(view) == 0)
            outRect.top = 0;
        else
            outRect.top = space;
    }
}
