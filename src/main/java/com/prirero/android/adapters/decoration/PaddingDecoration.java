package com.prirero.android.adapters.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Adds padding only at the list's outer edges (first and last rows or columns), never between
 * items.
 */
public class PaddingDecoration extends RecyclerView.ItemDecoration {

    private int horizontalPadding;
    private int verticalPadding;

    public PaddingDecoration(int horizontalPadding, int verticalPadding) {
        this.horizontalPadding = horizontalPadding;
        this.verticalPadding = verticalPadding;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);

        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            int itemCount = parent.getAdapter().getItemCount();
            int lastRowCount = itemCount % spanCount == 0 ? spanCount : itemCount % spanCount;
            // The column is position % spanCount, which treats every item as one span wide.
            getGridItemOffsets(outRect, position, position % spanCount, spanCount, lastRowCount, itemCount);
        } else if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            int spanCount = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();
                        // A staggered item with no span yet gets column -1, so it counts as neither the first
            // nor the last column.
            // Each column of equally tall items ends with one of the last spanCount items.
            getGridItemOffsets(outRect, position, ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex(), spanCount, spanCount, parent.getAdapter().getItemCount());
        } else if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            // linear padding
            if (((LinearLayoutManager) parent.getLayoutManager()).getOrientation() == LinearLayoutManager.HORIZONTAL) {
                if (position == 0) {
                    outRect.left = horizontalPadding;
                }
                if (position == parent.getAdapter().getItemCount() - 1) {
                    outRect.right = horizontalPadding;
                }
            } else {
                if (position == 0) {
                    outRect.top = verticalPadding;
                }
                // Check if it is the last child
                if (position == parent.getAdapter().getItemCount() - 1) {
                    outRect.bottom = verticalPadding;
                }
                outRect.left = horizontalPadding;
                outRect.right = horizontalPadding;
            }
        }
    }

    /**
     * Example: in a grid with 7 items and 3 spans, positions 0 to 2 get top padding, position 6
     * (the last row) gets bottom padding, column 0 gets left padding and column 2 gets right
     * padding.
     */
    private void getGridItemOffsets(Rect outRect, int position, int column, int spanCount, int lastRowCount, int itemCount) {
        if (position < spanCount) { // top edge
            outRect.top = verticalPadding;
        }
        if (position >= (itemCount - lastRowCount)) { // bottom edge
            outRect.bottom = verticalPadding;
        }
        if (column == 0) { // first column
            outRect.left = horizontalPadding;
        }
        if (column == spanCount - 1) { // last column
            outRect.right = horizontalPadding;
        }
    }
}
