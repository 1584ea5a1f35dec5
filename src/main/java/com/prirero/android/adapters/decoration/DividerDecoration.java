/*
 * Spaces list items apart according to a configured divider and, for line dividers, paints a
 * coloured strip below each qualifying child. Offsets go below items in vertical lists and grids
 * and to the right in horizontal lists, and the last item or last row gets none. Elevated items
 * and pinned views without an adapter position get neither offset nor line. dividerSize is set
 * while offsets are computed and then reused when drawing, so drawing depends on getItemOffsets
 * having run first.
 */
package com.prirero.android.adapters.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.prirero.android.R;
import com.prirero.android.adapters.recyclerviews.BlocksListRecyclerAdapter;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.models.navdoc.BlocksListNavDoc;

import o.AppContextHolder;
import o.DimensionUtils;
import o.PinnedView;

public class DividerDecoration extends RecyclerView.ItemDecoration {

    private BlocksListNavDoc.ListDivider listDivider;
    private Drawable drawable;
    private BlocksListRecyclerAdapter adapter;
    private int dividerSize;

    public DividerDecoration(BlocksListRecyclerAdapter adapter, BlocksListNavDoc.ListDivider divider) {
        this.adapter = adapter;
        this.listDivider = divider;
        // Only line dividers get a drawable; other types only add spacing.
        if ("line".equals(divider.getType())) {
            ThemeHelper themeHelper = ThemeHelper.getInstance();
            // The colour comes from the divider config, with the light grey resource colour passed
            // as the fallback.
            this.drawable = new ColorDrawable(themeHelper.parseColor(divider.getColor(), ContextCompat.getColor(AppContextHolder.appContext, R.color.lightest_grey)));
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        if (listDivider == null) return;

        int position = parent.getChildAdapterPosition(view);
        if (!shouldAddDivider(view, position)) return;

        if (listDivider.getSize() == 1) {
            // a size of 1 means one pixel, not 1dp
            dividerSize = 1;
        } else {
            // Any other size is converted with DimensionUtils.toPixels and truncated to an int.
            dividerSize = (int) DimensionUtils.toPixels(listDivider.getSize());
        }

        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            int itemCount = parent.getAdapter().getItemCount();
            // With 7 items and 3 spans, 7 % 3 = 1 item sits in the last row; with 6 items the last
            // row is a full 3.
            int lastRowCount = itemCount % spanCount == 0 ? spanCount : itemCount % spanCount;
            getGridItemOffsets(outRect, position, lastRowCount, itemCount);
        } else if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            // Each column of equally tall items ends with one of the last spanCount items.
            int spanCount = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();
            getGridItemOffsets(outRect, position, spanCount, parent.getAdapter().getItemCount());
        } else if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            // linear divider
            if (((LinearLayoutManager) parent.getLayoutManager()).getOrientation() == LinearLayoutManager.HORIZONTAL) {
                // divider spacing goes to right, except for last item
                if (position < parent.getAdapter().getItemCount() - 1) {
                    outRect.right = dividerSize;
                }
            } else {
                // divider spacing goes to bottom, except for last item
                if (position < parent.getAdapter().getItemCount() - 1) {
                    outRect.bottom = dividerSize;
                }
            }
        }
    }

    private boolean shouldAddDivider(View view, int position) {
        // A view with no position that is not pinned still gets a divider.
        if (position == RecyclerView.NO_POSITION) {
            if (view instanceof PinnedView) {
                // pinned view without adapter position: no divider
                return false;
            }
        } else if (adapter != null && adapter.isElevated(position)) {
            // elevated item: no divider
            return false;
        }
        return true;
    }

    /**
     * The last lastRowCount items get no bottom spacing. In a grid with 7 items and 3 spans, that
     * is position 6 only.
     */
    private void getGridItemOffsets(Rect outRect, int position, int lastRowCount, int itemCount) {
        // grid divider
        if (position < itemCount - lastRowCount) {
            // divider spacing goes to bottom, except for last row
            outRect.bottom = dividerSize;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        if (listDivider == null) return;
        if (!"line".equals(listDivider.getType())) {
            // only line dividers are drawn here
            super.onDraw(c, parent);
        } else {
            // drawHorizontal always draws full-width strips under each child, whatever the layout
            // manager.
            drawHorizontal(c, parent);
        }
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        // Lines span the list's width inside its padding, not the width of the child.
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!shouldAddDivider(child, position)) continue;

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The strip starts just below the child and its bottom margin and is dividerSize
            // pixels tall.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;

            // The single drawable is reused, with its bounds reset for each child before it draws.
            drawable.setBounds(left, top, right, bottom);
            drawable.draw(c);
        }
    }
}
