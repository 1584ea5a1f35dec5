/*
 * Works in two passes over the adapter's section ids: getItemOffsets leaves a gap above each row
 * that starts a section, and onDrawOver paints headers into those gaps after the rows are drawn,
 * so headers lie over rows. Both passes go through header, which builds, measures and caches one
 * holder per section id, so a header's height is known before it is first drawn.
 */
package com.prirero.android.adapters.decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws each section's header above the section's first row, and keeps the current section's
 * header at the top of the list until the next one pushes it away. Built headers are kept in
 * [headerCache] by section id; clear it when the sections change (a search or a filter).
 */
class StickyHeaderDecoration(private val adapter: StickyHeaderAdapter) :
    RecyclerView.ItemDecoration() {

    /**
     * Each holder is bound once, with the first position seen for its id; a later row of the same
     * section reuses it unchanged.
     */
    val headerCache: MutableMap<Long, RecyclerView.ViewHolder> = HashMap()

    private fun header(parent: RecyclerView, position: Int): RecyclerView.ViewHolder {
        val id = adapter.getHeaderId(position)
        headerCache[id]?.let { return it }
        val holder = adapter.onCreateHeaderViewHolder(parent)
        adapter.onBindHeaderViewHolder(holder, position)
        val view = holder.itemView
        // Width is the list's less its horizontal padding; height is left free, so the header
        // takes its wrapped height, which the offsets then read.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        view.measure(
            ViewGroup.getChildMeasureSpec(widthSpec, parent.paddingLeft + parent.paddingRight, view.layoutParams?.width ?: ViewGroup.LayoutParams.MATCH_PARENT),
            ViewGroup.getChildMeasureSpec(heightSpec, parent.paddingTop + parent.paddingBottom, view.layoutParams?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        // Laid out at the origin, since onDrawOver positions it by translating the canvas.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        headerCache[id] = holder
        return holder
    }

    private fun startsSection(position: Int): Boolean =
        position == 0 || adapter.getHeaderId(position) != adapter.getHeaderId(position - 1)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.top = if (position != RecyclerView.NO_POSITION && startsSection(position)) {
            header(parent, position).itemView.height
        } else 0
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            // The topmost child always draws its section's header, even mid-section; the others
            // only when they start a section.
            if (position == RecyclerView.NO_POSITION || (i > 0 && !startsSection(position))) continue
            val headerView = header(parent, position).itemView
            var top = child.top - headerView.height
            if (i == 0) {
                // the top section's header sticks, until the next section's header pushes it up
                top = maxOf(0, top)
                val id = adapter.getHeaderId(position)
                for (j in 1 until parent.childCount) {
                    val next = parent.getChildAt(j)
                    val nextPosition = parent.getChildAdapterPosition(next)
                    if (nextPosition != RecyclerView.NO_POSITION && adapter.getHeaderId(nextPosition) != id) {
                        // Example: a 40 px header and the next section's row at top 60 give
                        // nextHeaderTop 20, so this header moves to -20 and slides off.
                        val nextHeaderTop = next.top - header(parent, nextPosition).itemView.height
                        top = minOf(top, nextHeaderTop - headerView.height)
                        break
                    }
                }
            }
            canvas.save()
            canvas.translate(child.left.toFloat(), top.toFloat())
            headerView.draw(canvas)
            canvas.restore()
        }
    }
}
