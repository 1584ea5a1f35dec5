/*
 * Draws a drag handle on the view's right edge, positioned from the attached list's scroll offset,
 * and turns touches into jumps to the matching row. Nothing is drawn or handled until
 * setRecyclerView is called. The scroll listener only triggers a redraw, so onDraw reads the
 * handle's position fresh from the list each frame.
 */
package o

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The list screen's fast scroller: a handle along the view's right edge that follows the list's
 * scroll position; dragging it scrolls the list to the matching row.
 */
class FastScrollerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val handlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.GRAY }
    private val handleWidth = DeviceInfo.dpToPx(6f)
    private val handleHeight = DeviceInfo.dpToPx(48f)
    private var recyclerView: RecyclerView? = null
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            invalidate()
        }
    }

    fun setRecyclerView(recyclerView: RecyclerView) {
        // Detaches from any previous list so that list no longer triggers redraws here.
        this.recyclerView?.removeOnScrollListener(scrollListener)
        this.recyclerView = recyclerView
        recyclerView.addOnScrollListener(scrollListener)
        invalidate()
    }

    fun setHandleColor(color: Int) {
        handlePaint.color = color
        invalidate()
    }

    /** Where the list is scrolled to, from 0 (top) to 1 (bottom). */
    private fun scrollFraction(list: RecyclerView): Float {
        // Scrollable distance: with range 2000, extent 500 and offset 750, the fraction is 750 /
        // 1500 = 0.5.
        val range = list.computeVerticalScrollRange() - list.computeVerticalScrollExtent()
        return if (range <= 0) 0f else list.computeVerticalScrollOffset().toFloat() / range
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val list = recyclerView ?: return
        // The handle's top stays between 0 and height minus handleHeight, so at 1 its bottom meets
        // the view's bottom; with height 800 and handleHeight 144, 0.5 gives 328.
        val top = (height - handleHeight) * scrollFraction(list)
        canvas.drawRect(width - handleWidth, top, width.toFloat(), top + handleHeight, handlePaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val list = recyclerView ?: return false
        val count = list.adapter?.itemCount ?: 0
        // An empty list or an unmeasured view refuses the touch, which also avoids dividing by a
        // zero height.
        if (count == 0 || height == 0) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                val fraction = (event.y / height).coerceIn(0f, 1f)
                // With 101 rows, a touch at three quarters of the height goes to row 75; the last
                // row is reached only at the very bottom.
                list.scrollToPosition(((count - 1) * fraction).toInt())
                invalidate()
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
