/*
 * Enables swipe directions per row from the swipe actions of that row in the fragment's visible
 * list, and actionFor turns a swipe direction into one action. While a row is dragged, onChildDraw
 * paints the strip it uncovers in the action's colour. When a swipe completes, onSwiped resets the
 * row through the fragment and hands the action's script to the app scripts executor. Drag to
 * reorder is off.
 */
package com.prirero.android.fragments

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.block.SwipeAction
import internal.ServiceLocator

/**
 * Swipes the list screen's rows: a row can be swiped in the directions its swipe actions name
 * (an ANY action both ways); a swipe shows the action's background colour, puts the row back and
 * runs the action's app script, telling the fragment when it fails.
 */
internal class ListNavFragmentItemCallback(
    private val fragment: ListNavFragment
) : ItemTouchHelper.SimpleCallback(0, 0) {

    private val background = ColorDrawable(Color.TRANSPARENT)

    private fun actionsFor(holder: RecyclerView.ViewHolder): List<SwipeAction>? {
        val position = holder.absoluteAdapterPosition
        // A row without an adapter position, such as one being removed, gets no actions and so
        // cannot be swiped.
        if (position == RecyclerView.NO_POSITION) return null
        return fragment.navView?.adapter()?.getVisibleList()?.getOrNull(position)?.swipeActions
    }

    private fun actionFor(holder: RecyclerView.ViewHolder, direction: Int): SwipeAction? {
        val actions = actionsFor(holder) ?: return null
        // An ANY action wins in both directions. Otherwise RIGHT picks the RIGHT action and any
        // other direction picks the LEFT one, so with [LEFT red, RIGHT green] a right swipe yields
        // green.
        return actions.firstOrNull { it.direction == SwipeAction.Direction.ANY } ?: when (direction) {
            ItemTouchHelper.RIGHT -> actions.firstOrNull { it.direction == SwipeAction.Direction.RIGHT }
            else -> actions.firstOrNull { it.direction == SwipeAction.Direction.LEFT }
        }
    }

    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val actions = actionsFor(viewHolder) ?: return 0
        var dirs = 0
        // ANY sets both flags, and each RIGHT or LEFT action adds its own bit. A row with only a
        // LEFT action returns LEFT, and one with no actions returns 0.
        if (actions.any { it.direction == SwipeAction.Direction.ANY }) dirs = ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        if (actions.any { it.direction == SwipeAction.Direction.RIGHT }) dirs = dirs or ItemTouchHelper.RIGHT
        if (actions.any { it.direction == SwipeAction.Direction.LEFT }) dirs = dirs or ItemTouchHelper.LEFT
        return dirs
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
                             dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        val itemView = viewHolder.itemView
        val action = actionFor(viewHolder, if (dX > 0) ItemTouchHelper.RIGHT else ItemTouchHelper.LEFT)
        if (action != null && dX != 0f) {
            background.color = ThemeHelper.getInstance().colorOrDefault(action.backgroundColor, Color.TRANSPARENT)
            if (dX > 0) {
                // A positive dX is a drag to the right, so the colour covers dX pixels from the
                // row's left edge. For a row from 0 to 1080, dX = -300 paints 780 to 1080.
                background.setBounds(itemView.left, itemView.top, itemView.left + dX.toInt(), itemView.bottom)
            } else {
                background.setBounds(itemView.right + dX.toInt(), itemView.top, itemView.right, itemView.bottom)
            }
            background.draw(c)
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val action = actionFor(viewHolder, direction)
        // The action is looked up before the row is reset, and the row is reset even when no
        // action matches.
        fragment.resetPosition(viewHolder)
        action ?: return
        ServiceLocator.getAppScriptsExecutor().executeAppScript(action.action) { fragment.onASError() }
    }
}
