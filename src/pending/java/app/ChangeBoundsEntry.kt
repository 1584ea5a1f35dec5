/*
 * Describes the layout of one list entry and its child items, and places each child, continuing
 * any animation already in progress instead of jumping. The companion's createAnimator builds a
 * translation animator for a view transition, and its PositionListener stores an interrupted
 * position in a view tag. createAnimator reads that tag before constructing the listener, the
 * listener's constructor clears it, and a cancel writes it back, so each stored position is used
 * by exactly one later animator.
 */
package app

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.TimeInterpolator
import android.os.Build
import android.view.View
import com.reckitt.eventapp.R
import kotlinx.coroutines.launch

class ChangeBoundsEntry(val itemOffset: Int, val position: Int, val target: Any,
    val itemSize: Int, val startTop: Int, private val endLeft: Int, private val endTop: Int,
    private val reverse: Boolean, val items: List<ChildList.Entry>, private val border: BorderSpec,
    private val duration: Packing) : ItemLayoutInfo.Item {

    /**
     * This is computed once, at construction: it is true if any child's data is an
     * AnimationConfig.
     */
    val hasAnimations = items.indices.any { findAnimation(it) != null }

    /**
     * Only the AnimationConfig type is checked at runtime, because the type argument is erased.
     */
    fun findAnimation(index: Int) =
        items[index].data as? AnimationConfig<Packing>

    override fun position() = position

    override fun key(): Any = target

    /**
     * Returns the child's measured height when reverse is set, and its width otherwise.
     */
    fun valueAt(i: Int): Int {
        val value = items[i].measured
        return if (reverse) {
            value.height
        } else {
            value.width
        }
    }

    /**
     * For each child, this picks a start offset, adds the duration packing to it and places the
     * child. A reverse entry uses place, and any other entry uses placeInScope with
     * initialPositions.
     */
    fun updatePositions(initialPositions: MeasuredItem.Placement) = items.indices.forEach { index ->
        val value = items[index].measured
        val left = endLeft
        val top = if (reverse) value.height else value.width
        val bottom = endTop
        // An animated child starts from its animation's current value, shifted by the entry's
        // delta, so that a running animation continues from where it is.
        val size = if (findAnimation(index) != null) {
            val border = border
            var initialSize = items[index].offset
            val offset = left - top

            val item = border.itemsByKey[target]
            if (item != null) {
                val oldChildInfo = item.children[index]
                // Masking y with 0xffffffffL stops a negative y from sign-extending over x. For
                // example, y = -1 keeps only the low 32 bits and leaves x untouched.
                val current = (oldChildInfo.animation.state.holder as ValueHolder).current() as Packing
                // Offsets are packed with x in the high and y in the low 32 bits.
                initialSize = Packing(((current.x + item.delta.x).toLong() shl 32)
                        or ((current.y + item.delta.y).toLong() and 0xffffffffL))
                val targetOffset = oldChildInfo.targetOffset
                val newChildInfo = Packing(((targetOffset.x + item.delta.x).toLong() shl 32)
                        or ((targetOffset.y + item.delta.y).toLong() and 0xffffffffL))
                // If the child is active and both its current and target positions (y when
                // vertical, x otherwise) fall below offset, or both fall beyond bottom, the
                // animation is snapped. For example, with offset 100 and bottom 800, a current y
                // of 40 and a target y of 60 trigger the snap.
                if ((oldChildInfo.active as ValueHolder).current() as Boolean
                        && (((if (border.vertical) newChildInfo.y else newChildInfo.x) < offset
                        && (if (border.vertical) initialSize.y else initialSize.x) < offset)
                        || ((if (border.vertical) newChildInfo.y else newChildInfo.x) > bottom
                        && (if (border.vertical) initialSize.y else initialSize.x) > bottom))) {
                    // The snap runs asynchronously in the border's scope, so this pass still
                    // places the child at its current value.
                    border.scope.launch {
                        oldChildInfo.animation.snapTo(oldChildInfo.targetOffset)
                    }
                }
            }
            initialSize
        } else {
            items[index].offset
        }

        if (reverse) {
            MeasuredItem.Placement.place(value,
                    Packing(((size.x + duration.x).toLong() shl 32)
                            or ((size.y + duration.y).toLong() and 0xffffffffL)), null)
        } else {
            MeasuredItem.Placement.placeInScope(initialPositions, value,
                    Packing(((size.x + duration.x).toLong() shl 32)
                            or ((size.y + duration.y).toLong() and 0xffffffffL)), null)
        }
    }

    override fun itemOffset() = itemOffset

    override fun itemSize() = itemSize

    class PositionListener(
        private val view: View,
        private val tagView: View,
        targetX: Int,
        targetY: Int,
        private val restoreX: Float,
        private val restoreY: Float
    ) : AnimatorListenerAdapter(), ViewTransition.Listener {

        /**
         * This is the target minus the translation at construction, so on a cancel the stored
         * position is the target plus whatever the translation has moved since then.
         */
        private val offsetX = targetX - Math.round(view.translationX)
        private val offsetY = targetY - Math.round(view.translationY)

        private var pausedX = 0f
        private var pausedY = 0f

        /**
         * A position left by an earlier cancelled animation is taken over here and removed from
         * the tag, so it is applied only once.
         */
        private var savedPosition: IntArray? = tagView.getTag(R.id.transition_position) as IntArray?

        init {
            if (savedPosition != null) {
                tagView.setTag(R.id.transition_position, null)
            }
        }

        override fun onAnimationCancel(animation: Animator) {
            // The array is reused when there is one. For example, with a target of 150 and a
            // starting translation of 20, cancelling at a translation of 35 stores 165.
            val position = savedPosition ?: IntArray(2).also { savedPosition = it }
            position[0] = Math.round(offsetX + view.translationX)
            position[1] = Math.round(offsetY + view.translationY)
            tagView.setTag(R.id.transition_position, position)
        }

        override fun onAnimationPause(animation: Animator) {
            // On pause, the current translation is saved and the view's original translation is
            // shown; resume reapplies the saved value.
            pausedX = view.translationX
            pausedY = view.translationY
            view.translationX = restoreX
            view.translationY = restoreY
        }

        override fun onAnimationResume(animation: Animator) {
            view.translationX = pausedX
            view.translationY = pausedY
        }

        override fun onTransitionPause() {}

        override fun onTransitionEnd(transition: ViewTransition) {
            // When the transition ends, the original translation is restored and the listener
            // removes itself, so it does not fire for later transitions.
            view.translationX = restoreX
            view.translationY = restoreY
            transition.removeListener(this)
        }

        override fun onTransitionStart(transition: ViewTransition) {}

        override fun onTransitionCancel() {}

        override fun onTransitionResume() {}
    }

    companion object {
        @JvmStatic
        fun createAnimator(
            view: View,
            endChild: ViewValues,
            left: Int,
            top: Int,
            startX: Float,
            startY: Float,
            endX: Float,
            endY: Float,
            interpolator: TimeInterpolator?,
            transition: ViewTransition
        ): Animator? {
            // These current translations are the values the listener restores on pause and at the
            // end.
            val transX = view.translationX
            val transY = view.translationY

            val endValues = endChild.view
            val position = endValues.getTag(R.id.transition_position) as IntArray?

            var x = startX
            var y = startY

            val newTransX: Float
            val newTransY: Float

            // A stored position from an interrupted animation overrides startX and startY,
            // expressed relative to left and top plus the current translation.
            if (position != null) {
                newTransX = (position[0] - left) + transX
                newTransY = (position[1] - top) + transY
                x = newTransX.toFloat()
                y = newTransY.toFloat()
            }

            val startTransX = Math.round(x - transX)
            val startTransY = Math.round(y - transY)

            // The view moves to the start immediately, which also happens when no animator is
            // returned.
            view.translationX = x
            view.translationY = y

            if (x == endX && y == endY) {
                return null
            }

            val translationX = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, x, endX)
            val translationY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, y, endY)

            val animator = ObjectAnimator.ofPropertyValuesHolder(view, translationX, translationY)

            val listener = PositionListener(view,
                        endValues,
                        left + startTransX,
                        top + startTransY,
                        transX,
                        transY
                )

            transition.addListener(listener)
            animator.addListener(listener)
            // Animator.addPauseListener exists only from API 19 onward, so on older devices pause
            // and resume are not tracked.
            if (Build.VERSION.SDK_INT >= 19) {
                animator.addPauseListener(listener)
            }

            animator.interpolator = interpolator

            return animator
        }
    }
}
