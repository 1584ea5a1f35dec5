/*
 * Snaps a RecyclerView so that a snappable child ends up centred along the scroll axis. SnapHelper
 * calls findSnapView to pick that child after a scroll settles, findTargetSnapPosition to pick the
 * neighbouring adapter position after a fling, and calculateDistanceToFinalSnap to turn a chosen
 * view into a scroll offset. All three measure against the same centre: the start after padding
 * plus half the total space. They get it through a LayoutHelper cached per layout manager. The
 * RecyclerView stored at attach time is used to look up each child's view holder, and the holder
 * decides whether the child may be a snap target.
 */
package o

import android.graphics.PointF
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.LayoutManager
import androidx.recyclerview.widget.SnapHelper
import kotlin.math.abs

class CenterSnapHelper : SnapHelper() {
    /**
     * Set in attachToRecyclerView; both finders look up view holders through it, so they rely on
     * the helper having been attached first.
     */
    private var recyclerView: RecyclerView? = null
    private var cachedHelper: LayoutHelper? = null

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        super.attachToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun calculateDistanceToFinalSnap(layout: LayoutManager, targetView: View): IntArray? {
        val layoutHelper = helperFor(layout)
        // Scrolls so the target's centre reaches the centre of the visible area, along the
        // layout's scroll axis. The other component is 0.
        val center = layoutHelper.startAfterPadding() + layoutHelper.totalSpace() / 2
        // For example, padding start 0 and total space 1000 give a centre of 500; a child starting
        // at 600 that is 200 wide has its centre at 700, so the distance is 200, and scrolling by
        // it brings the child to the centre.
        val distance =
            layoutHelper.decoratedStart(targetView) + layoutHelper.decoratedMeasurement(targetView) / 2 - center
        return if (layout.canScrollHorizontally()) intArrayOf(distance, 0) else intArrayOf(0, distance)
    }

    override fun findSnapView(layout: LayoutManager?): View? {
        layout ?: return null
        val count = layout.childCount
        if (count == 0) return null
        val layoutHelper = helperFor(layout)
        val center = layoutHelper.startAfterPadding() + layoutHelper.totalSpace() / 2
        // Starts at the largest Int so the first snappable child always wins; when no child is
        // snappable the result stays null.
        var closestDiff = Int.MAX_VALUE
        var closestView: View? = null
        for (i in 0 until count) {
            val child = layout.getChildAt(i)
            if (child == null || !recyclerView!!.findContainingViewHolder(child).isSnappable) continue
            val childCenter =
                layoutHelper.decoratedStart(child) + layoutHelper.decoratedMeasurement(child) / 2
            val diff = abs(childCenter - center)
            // Strict comparison means that on a tie the child with the lower index is kept.
            if (diff < closestDiff) {
                closestDiff = diff
                closestView = child
            }
        }
        return closestView
    }

    override fun findTargetSnapPosition(layout: LayoutManager?, velX: Int, velY: Int): Int {
        layout ?: return RecyclerView.NO_POSITION
        val itemCount = layout.itemCount
        if (itemCount == 0) return RecyclerView.NO_POSITION
        val layoutHelper = helperFor(layout)
        val center = layoutHelper.startAfterPadding() + layoutHelper.totalSpace() / 2
        var forwardDirection = false
        var backwardDirection = false
        val end = Int.MIN_VALUE
        val start = Int.MAX_VALUE
        // startNegative holds the largest offset at or before the centre and startPositive the
        // smallest offset at or after it, so the two views end as the nearest snappable children
        // on each side.
        var startNegative = end
        var closestNegative: View? = null
        var startPositive = start
        var closestPositive: View? = null
        val count = layout.childCount
        if (count > 0) {
            for (i in 0 until count) {
                val child = layout.getChildAt(i)
                if (child == null || !recyclerView!!.findContainingViewHolder(child).isSnappable) {
                    continue
                }
                val childCenter =
                    layoutHelper.decoratedStart(child) + layoutHelper.decoratedMeasurement(child) / 2 - center
                // A child exactly on the centre has offset 0 and is recorded on both sides.
                if (childCenter <= 0 && childCenter > startNegative) {
                    startNegative = childCenter
                    closestNegative = child
                }
                if (childCenter >= 0 && childCenter < startPositive) {
                    startPositive = childCenter
                    closestPositive = child
                }
            }
            val orientationHorizontal: Boolean = layout.canScrollHorizontally()
            // A velocity of 0 on the scroll axis counts as backward.
            forwardDirection = (if (orientationHorizontal) velX > 0 else velY > 0)
            backwardDirection = !forwardDirection
        }
        // Prefers the nearest child on the fling side and falls back to the other side. When no
        // child is laid out, both flags stay false, the else branch yields null and the method
        // returns NO_POSITION.
        val targetView = when {
            forwardDirection && closestPositive != null -> closestPositive
            backwardDirection && closestNegative != null -> closestNegative
            forwardDirection -> closestNegative
            else -> closestPositive
        } ?: return RecyclerView.NO_POSITION
        val position = layout.getPosition(targetView)
        var reverseLayout = false
        // Reverse order is inferred from the scroll vector toward the last item: a negative
        // component means higher positions lie toward the start.
        if (layout is RecyclerView.SmoothScroller.ScrollVectorProvider) {
            val vector: PointF? = layout.computeScrollVectorForPosition(layout.itemCount - 1)
            if (vector != null && (vector.x < 0f || vector.y < 0f)) {
                reverseLayout = true
            }
        }
        // Steps one item past the chosen child in the fling direction. A forward fling in a normal
        // layout gives position + 1, so child 4 becomes 5. A forward fling in a reversed layout,
        // or a backward one in a normal layout, gives position - 1.
        val target = position + if (reverseLayout == forwardDirection) -1 else 1
        // A step off either end, such as 5 when itemCount is 5 or -1 from position 0, gives
        // NO_POSITION.
        return if (target < 0 || target >= itemCount) RecyclerView.NO_POSITION else target
    }

    /**
     * Only CarouselAdapter holders, and VideoCallViewHolders whose isTile is non-null with
     * itemVisible false, may be snap targets; a null holder or any other type is skipped.
     */
    private val RecyclerView.ViewHolder?.isSnappable: Boolean
        get() = when (this) {
            is CarouselAdapter.Holder -> true
            is VideoCallGridAdapter.VideoCallViewHolder -> {
                val tile = this.isTile
                tile != null && !tile.itemVisible
            }
            else -> false
        }

    private fun helperFor(layout: LayoutManager): LayoutHelper {
        val cached = cachedHelper
        // Reuses the helper while it belongs to the same layout manager and builds a new one
        // otherwise, so a layout manager swap is not measured with the old helper.
        if (cached == null || cached.layoutManager() != layout) {
            cachedHelper = LayoutHelper.create(layout)
        }
        return cachedHelper!!
    }
}
