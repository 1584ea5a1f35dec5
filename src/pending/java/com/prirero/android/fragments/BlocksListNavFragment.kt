package com.prirero.android.fragments

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.models.block.SwipeAction
import java.util.concurrent.atomic.AtomicBoolean
import common.AppScriptsProvider
import common.ErrorReporter
import common.ImageLoader

class BlocksListNavFragment {

    private class SwipeCallback(
        private val fragment: BlocksListNavFragment
    ) : ItemTouchHelper.SimpleCallback(0, 0) {

        private class EndIconTarget(
            private val tint: Int,
            private val parent: SwipeCallback
        ) : ImageLoader.Target() {
            /**
             * A null resource clears the icon, so only the background is drawn.
             */
            override fun onLoadingComplete(resource: Drawable?) {
                super.onLoadingComplete(resource)
                resource?.setTint(tint)
                parent.endIcon = resource
            }
        }

        private class StartIconTarget(
            private val tint: Int,
            private val parent: SwipeCallback
        ) : ImageLoader.Target() {
            override fun onLoadingComplete(resource: Drawable?) {
                super.onLoadingComplete(resource)
                resource?.setTint(tint)
                parent.startIcon = resource
            }
        }

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            super.onSelectedChanged(viewHolder, actionState)
            // The navigation root view is disabled while a row is being swiped and enabled again
            // on any other state, such as idle or drag.
            fragment.navView?.rootView()?.isEnabled = actionState != ItemTouchHelper.ACTION_STATE_SWIPE
        }

        override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            // SimpleCallback was built with no swipe directions, so this starts at 0. A row
            // without swipe actions cannot be swiped.
            var dir = super.getSwipeDirs(recyclerView, viewHolder)
            val actions = actionsFor(viewHolder) ?: return dir

            val anyAction = actions.firstOrNull { it.direction == SwipeAction.Direction.ANY }

            // An ANY action fills both icons and both backgrounds first, so the LEFT or RIGHT
            // loads below do nothing.
            if (anyAction != null) {
                loadEndIcon(anyAction.backgroundColor, anyAction.icon, anyAction.iconTint)
                loadStartIcon(anyAction.backgroundColor, anyAction.icon, anyAction.iconTint)
                dir = ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
            }

            if (actions.firstOrNull { it.direction == SwipeAction.Direction.RIGHT } != null) {
                val rightAction = actions.first { it.direction == SwipeAction.Direction.RIGHT }
                loadEndIcon(rightAction.backgroundColor, rightAction.icon, rightAction.iconTint)
                dir = dir or ItemTouchHelper.RIGHT
            }

            if (actions.firstOrNull { it.direction == SwipeAction.Direction.LEFT } != null) {
                val leftAction = actions.first { it.direction == SwipeAction.Direction.LEFT }
                loadStartIcon(leftAction.backgroundColor, leftAction.icon, leftAction.iconTint)
                dir = dir or ItemTouchHelper.LEFT
            }

            return dir
        }

        private var startIcon: Drawable? = null
        private var endIcon: Drawable? = null
        /**
         * These are dp values converted with the system density. At density 2.0, the margin is 16
         * px and the icon is 96 px.
         */
        private val iconMargin = (Resources.getSystem().displayMetrics.density * 8).toInt()
        private val iconSize = (Resources.getSystem().displayMetrics.density * 48).toInt()

        private var startBackground: ColorDrawable? = null
        private var endBackground: ColorDrawable? = null

        override fun onChildDraw(
            c: Canvas,
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            dX: Float,
            dY: Float,
            actionState: Int,
            isCurrentlyActive: Boolean
        ) {
            val itemView = viewHolder.itemView
            // The background runs from the item edge to the swipe offset. When dX is 0, the end
            // background is drawn with zero width.
            if (dX > 0) { // Draw the background
                startBackground?.apply {
                    setBounds(itemView.left, itemView.top, itemView.left + dX.toInt(), itemView.bottom)
                    draw(c)
                }
            } else { // Draw the background
                endBackground?.apply {
                    setBounds(itemView.right + dX.toInt(), itemView.top, itemView.right, itemView.bottom)
                    draw(c)
                }
            }
            if (dX > 0) { // Draw the icon
                startIcon?.apply {
                    val itemHeight = itemView.bottom - itemView.top
                    val intrinsicWidth = this.intrinsicWidth
                    val intrinsicHeight = this.intrinsicHeight
                    val leftMargin = itemView.left + iconMargin
                    val rightMargin = leftMargin + intrinsicWidth
                    // The icon is centred vertically. For a 120 px item and a 96 px icon, top is
                    // 12 px below the item top.
                    val top = itemView.top + (itemHeight - intrinsicHeight) / 2
                    val bottom = top + intrinsicHeight
                    setBounds(leftMargin, top, rightMargin, bottom)
                    draw(c)
                }
            } else { // Draw the icon
                endIcon?.apply {
                    val itemHeight = itemView.bottom - itemView.top
                    val intrinsicWidth = this.intrinsicWidth
                    val intrinsicHeight = this.intrinsicHeight
                    val rightMargin = (itemView.right - iconMargin)
                    val leftMargin = rightMargin - intrinsicWidth
                    val top = itemView.top + (itemHeight - intrinsicHeight) / 2
                    val bottom = top + intrinsicHeight
                    setBounds(leftMargin, top, rightMargin, bottom)
                    draw(c)
                }
            }
            // The background and icon are drawn first, then super applies the swipe translation to
            // the item.
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        }

        /**
         * Drag reordering is never accepted.
         */
        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            // This runs before the action lookup, so the row is reset even when it has no actions.
            fragment.resetPosition(viewHolder)

            val actions = actionsFor(viewHolder) ?: return

            val executor = AppScriptsProvider.executor()
            val anyAction = actions.firstOrNull { it.direction == SwipeAction.Direction.ANY }

            // An ANY action runs for both directions and hides any LEFT or RIGHT action on the
            // same row.
            if (anyAction != null) {
                executor.executeAppScript(anyAction.action) {
                    fragment.onASError()
                }
                return
            }

            // Any direction other than RIGHT is handled as LEFT.
            val singleA = when (direction) {
                ItemTouchHelper.RIGHT -> actions.firstOrNull { it.direction == SwipeAction.Direction.RIGHT }
                else -> actions.firstOrNull { it.direction == SwipeAction.Direction.LEFT }
            }

            if (singleA != null) {
                executor.executeAppScript(singleA.action) {
                    fragment.onASError()
                }
            }
        }

        private fun actionsFor(holder: RecyclerView.ViewHolder): List<SwipeAction>? {
            // NO_POSITION means the holder is no longer bound to an adapter row, so it gets no
            // actions.
            val position = holder.absoluteAdapterPosition
            val model = when (position) {
                RecyclerView.NO_POSITION -> null
                else -> fragment.adapter.list[position]
            }

            // Rows that are not a BlockInfo with MultipleActionBlockData get null, which means no
            // swipe.
            val embeddedBlock = (model as? BlockInfo)?.embeddedBlockData
            val multipleActionBlock = embeddedBlock as? MultipleActionBlockData

            return multipleActionBlock?.swipeActions
        }

        private val startLoaded = AtomicBoolean(false)
        private fun loadStartIcon(s: String, s1: String, s2: String) {
            // Only the first call loads anything. Later calls with different colours or icons are
            // ignored for the life of this callback, even when they come from other rows.
            if (!startLoaded.getAndSet(true)) {
                startBackground = ColorDrawable(fragment.themeHelper.colorFor(s, Color.TRANSPARENT))
                val tint = fragment.themeHelper.colorFor(s2, Color.WHITE)
                ImageLoader.load(s1, fragment.requireContext(), iconSize, iconSize, StartIconTarget(tint, this))
            }
        }

        private val endLoaded = AtomicBoolean(false)
        private fun loadEndIcon(s: String, s1: String, s2: String) {
            if (!endLoaded.getAndSet(true)) {
                endBackground = ColorDrawable(fragment.themeHelper.colorFor(s, Color.TRANSPARENT))
                val tint = fragment.themeHelper.colorFor(s2, Color.WHITE)
                ImageLoader.load(s1, fragment.requireContext(), iconSize, iconSize, EndIconTarget(tint, this))
            }
        }
    }

    private class VisibilityListener (
        private val visible : Boolean,
        private val textView: TextView
    ) : AnimatorListenerAdapter() {

        /**
         * The view is shown at the start so a fade-in is visible. It is hidden only at the end so
         * a fade-out can finish.
         */
        override fun onAnimationStart(animation: Animator) {
            super.onAnimationStart(animation)
            if (visible)
                textView.visibility = View.VISIBLE
        }

        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            if (!visible) {
                textView.visibility = View.GONE
                textView.setOnClickListener(null)
            }
        }
    }

    private suspend fun loadBlocksError(e: Throwable) {
        ErrorReporter.report(e)
    }
}
