/*
 * Image-load callback that, once the icon arrives, appends one menu item for a navigation-bar
 * action at the given order. The item is tinted, shown in the bar when there is room, and gets a
 * click listener built from the fragment and the action.
 */
package com.prirero.android.fragments.utils

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.Menu
import android.view.MenuItem
import com.prirero.android.models.actions.NavigationBarAction
import common.ImageLoader
import o.NoOpRumMonitor

class NavFrgMenuTarget internal constructor(
	private val menu: Menu,
	private val order: Int,
	private val action: NavigationBarAction,
	private val tint: ColorStateList?,
	private val frg: NavFrg<*>,
) : ImageLoader.Target() {
	override fun onLoadingComplete(resource: Drawable?) {
		// Id and group are Menu.NONE, so items differ only by order and title; a null resource
		// leaves the item without an icon.
		menu.add(Menu.NONE, Menu.NONE, order, action.title).apply {
			iconTintList = tint
			icon = resource

			// falls back to the action path when there is no title
			title =
				if (action.title == null) {
					action.path
				} else {
					action.title
				}

			setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
			setOnMenuItemClickListener(NoOpRumMonitor(frg, action))
		}
	}
}
