/*
 * Spaces and separates the rows of the select list. Every row gets 16dp of empty space below it,
 * and a divider drawable is painted at the top of that gap, across the list's width inside its
 * horizontal padding. onDrawOver paints after the rows, so the divider sits on top of them.
 */
package com.prirero.android.models.block.common.select.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.reckitt.eventapp.R
import androidx.core.content.ContextCompat
import common.Dimensions

class SelectBlockItemDecoration(val context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Converted to pixels once; toInt drops any fraction.
     */
    private val verticalSpacing = Dimensions.dpToPx(16).toInt()
    /**
     * Construction throws if the drawable cannot be loaded.
     */
    private val dividerDrawable: Drawable = ContextCompat.getDrawable(context, R.drawable.select_block_decorator)!!

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Only the bottom is offset, so the last row also gets the 16dp gap.
        outRect.bottom = verticalSpacing
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val dividerLeft = parent.paddingLeft
        val dividerRight = parent.width - parent.paddingRight

        val childCount = parent.childCount
        for (i in 0..childCount - 1) {
            val child = parent.getChildAt(i)

            val params = child.layoutParams as RecyclerView.LayoutParams

            // Example: a child with bottom 200, margin 0 and a divider 2px tall is drawn from 200
            // to 202, at the top of the 16dp gap.
            val dividerTop = child.bottom + params.bottomMargin
            val dividerBottom = dividerTop + dividerDrawable.intrinsicHeight

            dividerDrawable.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom)
            dividerDrawable.draw(canvas)
        }
    }
}
