/*
 * Draws a horizontal divider above each agenda row, with a distinct drawable for the row holding
 * the current or next session. getItemOffsets reserves space at each row's top and onDrawOver
 * paints the line there over the children. Both pick the highlighted row by comparing its id with
 * findCurrentOrNextSessionId, and both do nothing unless the adapter is an
 * AgendaDayRecyclerAdapter.
 */
package com.prirero.android.adapters.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.reckitt.eventapp.R
import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter
import kotlin.math.roundToInt

class AgendaDividerDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Reused for every child's decorated bounds so drawing allocates no Rect per row.
     */
    private val bounds = Rect()
    private val divider: Drawable = ContextCompat.getDrawable(context, R.drawable.divider_line_agenda)!!
    private val dividerCurrentSession: Drawable = ContextCompat.getDrawable(context, R.drawable.divider_line_agenda_current)!!
    private val leftMargin = context.resources.getDimension(R.dimen.agenda_padding_horizontal).roundToInt()
    /**
     * Distance the highlighted divider reaches left of ordinary lines, taken from that drawable's
     * own height.
     */
    private val bulletSize = dividerCurrentSession.intrinsicHeight

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val adapter = parent.adapter
        (adapter as? AgendaDayRecyclerAdapter)?.let {
            c.save()
            val left: Int
            val right: Int

            // With clipping on, drawing is confined to the padding box; otherwise lines run from
            // leftMargin to the full width, unclipped.
            if (parent.clipToPadding) {
                // Starts leftMargin right of the padding edge, inside the clip rect.
                left = parent.paddingLeft + leftMargin
                right = parent.width - parent.paddingRight
                val top = parent.paddingTop
                val bottom = parent.height - parent.paddingBottom
                c.clipRect(parent.paddingLeft, top, right, bottom)
            } else {
                left = leftMargin
                right = parent.width
            }

            val childCount = parent.childCount
            // Looked up once per pass rather than per child, since it scans the whole snapshot.
            val currentOrNextSessionId = it.findCurrentOrNextSessionId()
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                parent.getDecoratedBoundsWithMargins(child, bounds)
                val rowIndex = parent.getChildAdapterPosition(child)
                // Skips children with no adapter position, such as rows being removed.
                if (rowIndex != RecyclerView.NO_POSITION) {
                    // Adding translationY keeps the line attached to rows while they animate.
                    val top = bounds.top + child.translationY.roundToInt()
                    val row = it.peek(rowIndex)
                    // A null row never matches, because the looked-up id is a non-null String.
                    if (currentOrNextSessionId == row?.id) {
                        val bottom = top + dividerCurrentSession.intrinsicHeight
                        dividerCurrentSession.setBounds(left - bulletSize, top, right, bottom)
                        dividerCurrentSession.draw(c)
                    } else {
                        val bottom = top + divider.intrinsicHeight
                        divider.setBounds(left, top, right, bottom)
                        divider.draw(c)
                    }
                }
            }
            c.restore()
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val adapter = parent.adapter
        (adapter as? AgendaDayRecyclerAdapter)?.let {
            val rowIndex = parent.getChildAdapterPosition(view)
            val currentOrNextSessionId = it.findCurrentOrNextSessionId()
            if (rowIndex != RecyclerView.NO_POSITION) {
                val row = it.peek(rowIndex)
                if (currentOrNextSessionId == row?.id) {
                    // The highlighted row reserves only half its drawable's height, so the lower
                    // half of that drawable overlaps the row's own content.
                    outRect.set(0, dividerCurrentSession.intrinsicHeight / 2, 0, 0)
                } else {
                    outRect.set(0, divider.intrinsicHeight, 0, 0)
                }
            }
        }
    }

}
