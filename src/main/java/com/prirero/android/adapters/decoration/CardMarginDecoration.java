/*
 * Gives elevated list items a card margin so cards sit the same distance from each other and from
 * the list edges. Items the adapter does not report as elevated, and pinned views with no adapter
 * position, get no offset. Grid and staggered grid layouts split the margin between neighbouring
 * columns. Linear layouts give each item the margin on its trailing side and on both sides across
 * the scroll direction, and give the first item a leading margin as well.
 */
package com.prirero.android.adapters.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.prirero.android.R;
import com.prirero.android.adapters.recyclerviews.BlocksListRecyclerAdapter;

import o.AppContextHolder;
import o.PinnedView;

public class CardMarginDecoration extends RecyclerView.ItemDecoration {

    private BlocksListRecyclerAdapter adapter;
    private int cardMargin;

    public CardMarginDecoration(BlocksListRecyclerAdapter adapter) {
        // The margin dimension is read once and truncated to whole pixels.
        cardMargin = (int) AppContextHolder.appContext.getResources().getDimension(R.dimen.elevated_card_margin);
        this.adapter = adapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position that is not pinned falls through and still gets margins.
        if (position == -1) {
            if (view instanceof PinnedView) {
                // pinned view without adapter position: no margin
                return;
            }
        } else if (!adapter.isElevated(position)) {
            // item is not elevated: no margin
            return;
        }

        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            // The column is taken as position modulo spanCount, which matches the layout only when
            // every item takes one span.
            getGridItemOffsets(outRect, position, position % spanCount, spanCount);
        } else if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            int spanCount = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();
            int spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
            getGridItemOffsets(outRect, position, spanIndex, spanCount);
        } else if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            if (((LinearLayoutManager) parent.getLayoutManager()).getOrientation() == LinearLayoutManager.HORIZONTAL) {
                outRect.top = cardMargin;
                outRect.bottom = cardMargin;
                // Only the first item gets a leading margin; each item's trailing margin then
                // makes the gap to the next one.
                if (position == 0) {
                    outRect.left = cardMargin;
                }
                outRect.right = cardMargin;
            } else {
                outRect.left = cardMargin;
                outRect.right = cardMargin;
                if (position == 0) {
                    outRect.top = cardMargin;
                }
                outRect.bottom = cardMargin;
            }
        }
    }

    private void getGridItemOffsets(Rect outRect, int position, int column, int spanCount) {
        /*
         * Card spacing:
         * - Add 'cardMargin pixels' in between the edges of 2 adjacent cards.
         * - Add 'cardMargin pixels' from the edge of recyclerView to the edge of a card.
         */
        outRect.left = cardMargin * (spanCount - column) / spanCount;
        // With cardMargin 12 and 3 spans, columns 0, 1 and 2 get left 12, 8, 4 and right 4, 8, 12,
        // so every gap between two cards is 4 + 8 = 12 and both outer edges are 12.
        outRect.right = cardMargin * (column + 1) / spanCount;

        // Positions below spanCount form the first row, assuming one span per item.
        if (position < spanCount) { // top edge
            outRect.top = cardMargin;
        }

        outRect.bottom = cardMargin; // item bottom
    }
}
