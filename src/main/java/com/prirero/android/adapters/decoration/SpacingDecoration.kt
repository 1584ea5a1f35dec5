package com.prirero.android.adapters.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Even gaps between the items of a grid: [horizontal] between columns and [vertical] between rows;
 * with [includeEdge] the same gaps also frame the grid. An item wider than one column takes the
 * whole row's gaps.
 */
class SpacingDecoration(
    private val horizontal: Int,
    private val vertical: Int,
    private val includeEdge: Boolean,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val manager = parent.layoutManager as? GridLayoutManager
        val spanCount = manager?.spanCount ?: 1
        val lookup = manager?.spanSizeLookup
        val spanSize = lookup?.getSpanSize(position) ?: 1
        val column = if (spanSize >= spanCount) 0 else lookup?.getSpanIndex(position, spanCount) ?: 0
        val columns = if (spanSize >= spanCount) 1 else spanCount
        val first = (lookup?.getSpanGroupIndex(position, spanCount) ?: position) == 0

        if (includeEdge) {
            outRect.left = horizontal - column * horizontal / columns
            outRect.right = (column + 1) * horizontal / columns
            if (first) outRect.top = vertical
            outRect.bottom = vertical
        } else {
            outRect.left = column * horizontal / columns
            outRect.right = horizontal - (column + 1) * horizontal / columns
            if (!first) outRect.top = vertical
        }
    }
}
