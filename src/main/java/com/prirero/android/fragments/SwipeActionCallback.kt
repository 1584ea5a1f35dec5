/*
 * Drives swipe gestures on the fragment's list rows from each row's swipe actions. When the touch
 * helper asks which directions a row allows, getSwipeDirs reads that row's actions, enables left
 * (4) and/or right (8), and starts loading each side's background and icon. As the row moves,
 * onChildDraw paints the revealed strip and icon, and onSwiped runs the matching action's script.
 * Pull-to-refresh is turned off while a swipe is in progress. The background, icon and size fields
 * are shared by all rows, so the first action seen for a side fixes its look for this callback's
 * lifetime.
 */
package com.prirero.android.fragments

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.prirero.android.models.block.SwipeAction
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

import java.util.concurrent.atomic.AtomicBoolean

import com.prirero.android.helpers.ThemeHelper
import common.ImageLoader
import internal.ServiceLocator

/**
 * No drag or swipe directions are passed to the base class, so every allowed swipe direction comes
 * from getSwipeDirs.
 */
class SwipeActionCallback(private val fragment: ListNavFragment) :
    ItemTouchHelper.SimpleCallback(0, 0) {

    /**
     * Set on the first load request for each side, so its background and icon are built only once,
     * however many rows ask.
     */
    private val rightRequested = AtomicBoolean(false)
    private val leftRequested = AtomicBoolean(false)

    /**
     * Pixel sizes are worked out from the system density on first use and cached after that.
     */
    private var iconSize: Int? = null
    private var iconMargin: Int? = null

    private var rightBackground: ColorDrawable? = null
    private var leftBackground: ColorDrawable? = null

    /**
     * These stay null until the image loader delivers a drawable, so a row swiped before then
     * shows only its background.
     */
    var rightIcon: Drawable? = null
        private set
    var leftIcon: Drawable? = null
        private set

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ) = false

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)

        // Disable pull-to-refresh while a row is being swiped (action state 1)
        fragment.navView?.holder()?.swipeRefresh?.isEnabled =
            actionState != 1
    }

    override fun getSwipeDirs(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // The base callback returns the default swipe directions given in the constructor, so this
        // starts at 0.
        var dirs = super.getSwipeDirs(recyclerView, viewHolder)

        // A row with no position or no actions keeps that default and cannot be swiped.
        val actions = getSwipeActions(viewHolder) ?: return dirs

        // ANY uses one action for both sides and replaces dirs with 12 (4 or 8), and the checks
        // below can only add to it. For example, ANY plus LEFT still gives 12, while RIGHT alone
        // gives 0 or 8 = 8. Since each side loads only once, the RIGHT and LEFT loads below do
        // nothing once ANY has loaded both sides.
        actions.firstOrNull { it.direction == SwipeAction.Direction.ANY }?.run {
            loadRightIcon(backgroundColor, icon, iconTint)
            loadLeftIcon(backgroundColor, icon, iconTint)

            // left (4) or right (8)
            dirs = 12
        }

        actions.firstOrNull { it.direction == SwipeAction.Direction.RIGHT }?.run {
            loadRightIcon(backgroundColor, icon, iconTint)

            // right
            dirs = dirs or 8
        }

        actions.firstOrNull { it.direction == SwipeAction.Direction.LEFT }?.run {
            loadLeftIcon(backgroundColor, icon, iconTint)

            // left
            dirs = dirs or 4
        }

        return dirs
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        // draw background
        val view = viewHolder.itemView

        // Positive dX means the row moves right, exposing the strip from the row's left edge to
        // left + dX. Zero or negative dX takes the left branch, where the strip from right + dX to
        // right is empty at dX = 0.
        if (dX > 0) {
            rightBackground?.run {
                setBounds(
                    view.left,
                    view.top,
                    view.left + dX.toInt(),
                    view.bottom
                )

                draw(c)
            }
        } else {
            leftBackground?.run {
                setBounds(
                    view.right + dX.toInt(),
                    view.top,
                    view.right,
                    view.bottom
                )

                draw(c)
            }
        }

        // draw icon
        val margin = iconMargin
            ?: (Resources.getSystem().displayMetrics.density * 8).toInt()
                .apply { iconMargin = this }

        // The icon sits one margin (8 times the system density, e.g. 20 px at density 2.5) inside
        // the exposed edge and is centred vertically. For a row from top 100 to bottom 260 and a
        // 48 px tall icon, its top is 100 + (160 - 48) / 2 = 156 and its bottom is 204.
        if (dX > 0) {
            rightIcon?.run {
                val left = view.left + margin

                setBounds(
                    left,
                    view.top + (view.bottom - view.top - intrinsicHeight) / 2,
                    left + intrinsicWidth,
                    view.top + (view.bottom - view.top - intrinsicHeight) / 2 + intrinsicHeight
                )

                draw(c)
            }
        } else {
            leftIcon?.run {
                val right = view.right - margin

                setBounds(
                    right - intrinsicWidth,
                    view.top + (view.bottom - view.top - intrinsicHeight) / 2,
                    right,
                    view.top + (view.bottom - view.top - intrinsicHeight) / 2 + intrinsicHeight
                )

                draw(c)
            }
        }

        // Called last, so the base class applies the row's own movement after the background and
        // icon are drawn.
        super.onChildDraw(
            c,
            recyclerView,
            viewHolder,
            dX,
            dY,
            actionState,
            isCurrentlyActive
        )
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        fragment.resetPosition(viewHolder)

        // If the row has no position or no actions, the swipe triggers no script.
        val actions = getSwipeActions(viewHolder) ?: return

        ServiceLocator.getAppScriptsExecutor().run {
            // An ANY action handles every swipe. The return exits onSwiped itself because run is
            // inline, so a LEFT or RIGHT action is never run as well. Script errors reach the
            // fragment through onASError.
            actions.firstOrNull { it.direction == SwipeAction.Direction.ANY }?.run {
                executeAppScript(action) {
                    fragment.onASError()
                }
                return
            }

            // Direction 8 is ItemTouchHelper.RIGHT, and any other value, normally 4, selects the
            // LEFT action. If nothing matches, nothing runs.
            actions.firstOrNull {
                // 8 is a swipe to the right
                if (direction == 8) {
                    it.direction == SwipeAction.Direction.RIGHT
                } else {
                    it.direction == SwipeAction.Direction.LEFT
                }
            }?.run {
                executeAppScript(action) {
                    fragment.onASError()
                }
            }
        }
    }

    /**
     * Looks the row up by its absolute adapter position in the adapter's visible list. NO_POSITION
     * or a null entry yields null, an entry of another type makes the cast throw, and a missing
     * nav view or adapter throws at the !! checks.
     */
    private fun getSwipeActions(holder: RecyclerView.ViewHolder): List<SwipeAction>? {
        val adapterPosition = holder.absoluteAdapterPosition

        return (if (RecyclerView.NO_POSITION == adapterPosition) null
        else fragment.navView!!.adapter()!!.getVisibleList()[
            adapterPosition
        ] as BaseRowInfo?)?.swipeActions
    }

    private fun loadRightIcon(backgroundColor: String?, icon: String?, tintColor: String?) {
        // getAndSet flips the flag atomically, so only the first caller builds this side. Later
        // calls with other colors or icons change nothing. Transparent is passed as the background
        // fallback.
        if (!rightRequested.getAndSet(true)) {
            rightBackground = ColorDrawable(
                ThemeHelper.getInstance().parseColor(backgroundColor, Color.TRANSPARENT)
            )

            // Icons are requested square at 48 times the system density, e.g. 96 x 96 px at
            // density 2. The size is cached and shared with the left side.
            val size = iconSize ?: (Resources.getSystem().displayMetrics.density * 48).toInt()
                .apply { iconSize = this }

            val trintColor = ThemeHelper.getInstance().parseColor(tintColor, Color.WHITE)

            // The tint, with white as its fallback, is applied before the drawable is assigned to
            // rightIcon, so onChildDraw never sees it untinted.
            ImageLoader.load(
                icon, fragment.requireContext(),
                size, size,
                object : ImageLoader.Target() {
                    override fun onLoadingComplete(drawable: Drawable?) {
                        super.onLoadingComplete(drawable)
                        drawable?.setTint(trintColor)
                        rightIcon = drawable
                    }
                }
            )
        }
    }

    /**
     * Mirrors loadRightIcon for the left side and shares the cached icon size.
     */
    private fun loadLeftIcon(backgroundColor: String?, icon: String?, tintColor: String?) {
        if (!leftRequested.getAndSet(true)) {
            leftBackground = ColorDrawable(
                ThemeHelper.getInstance().parseColor(backgroundColor, Color.TRANSPARENT)
            )

            val size = iconSize ?: (Resources.getSystem().displayMetrics.density * 48).toInt()
                .apply { iconSize = this }

            val trintColor = ThemeHelper.getInstance().parseColor(tintColor, Color.WHITE)

            ImageLoader.load(
                icon, fragment.requireContext(),
                size, size,
                object : ImageLoader.Target() {
                    override fun onLoadingComplete(drawable: Drawable?) {
                        super.onLoadingComplete(drawable)
                        drawable?.setTint(trintColor)
                        leftIcon = drawable
                    }
                }
            )
        }
    }
}
