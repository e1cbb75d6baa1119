/*
 * Pads every RecyclerView item by space pixels on the left, right and top, and adds bottom padding
 * only when the view has no adapter position.
 */
package com.ralvezo.gbdownloadapk.ChatStyle.Bio.extraclass;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class VERSION_Bio_SpacesItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Offset in pixels for each padded side; the favorites screen passes 25.
     */
    private int space;

    public VERSION_Bio_SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = space;
        outRect.right = space;
        outRect.top = space;

        // Bottom spacing only for views without an adapter position
        if (parent.getChildAdapterPosition(view) == -1)
            outRect.bottom = space;
        else
            outRect.bottom = 0;
    }
}
