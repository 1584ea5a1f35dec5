/*
 * Holds the bottom bar's state. Items from a SourceLoader go through ItemsMappingFlow, where the
 * sanitizer is triggered and registerItems sets badges and positions, and then reach
 * bottomNavItems through BottomNavItemsCollector. Badge changes come back through reloadBadge and
 * are published as BadgeEvent values on badgeEvents. When an update broadcast arrives, the
 * receiver unregisters the current items and reloads the source, so loader, which is lateinit,
 * must be set first. onCleared unregisters the receiver and drops the items' reload listeners.
 */
package com.prirero.android.bottombar

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.reckitt.eventapp.R
import com.prirero.android.NavDirectionsType
import com.prirero.android.bottombar.data.BottomNavItem
import com.prirero.android.functions.PrireRoFunction
import com.prirero.android.models.ds.SourceLoader
import shared.ActionHandler
import internal.ServiceLocator
import androidx.core.util.Pair
import shared.LiveMetaData
import common.AppLog as Logger
import shared.Sanitizer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import kotlinx.coroutines.flow.flowOf

class BottomNavigationViewModel(
    internal val broadcastManager: LocalBroadcastManager = ServiceLocator.getBroadcastManager()
) : ViewModel(), BottomNavItem.OnBottomNavigationItemReload {
    companion object {
        /**
         * Companion var, so it is shared by every instance; it starts on the home fragment id.
         */
        var currentTabId = R.id.fragment_home

        /** Tags every action of the item with its tab position and hands it on, with the [fragment] that shows the bar. */
        @JvmStatic
        fun addTabIdParams(item: BottomNavItem, fragment: Fragment) {
            // Every action gets the same _tab_id param, the item's position as a string, before
            // ActionHandler runs it. For example, the third item in a registered list adds "2".
            item.actions.forEach {
                PrireRoFunction.addParam(it, Pair<String, Any>("_tab_id", item.position.toString()))
                ActionHandler.handle(it, fragment)
            }
        }

        val navDirections = HashMap<Int, NavDirectionsType>()

        /**
         * Maps tab positions 0 to 4 to their fragment ids; any other position has no entry.
         */
        val tabIds = mapOf(
            0 to R.id.fragment_home,
            1 to R.id.fragment_bottom_1,
            2 to R.id.fragment_bottom_2,
            3 to R.id.fragment_bottom_3,
            4 to R.id.fragment_bottom_4
        )
    }

    internal var selectedIndex = 0

    internal lateinit var loader: SourceLoader
    internal val bottomNavItems = LiveMetaData<List<BottomNavItem>>()
    internal val sanitizer = Sanitizer<Void>()
    internal var badgeEvents = LiveMetaData<BadgeEvent>()

    // Drops the current items' badge listeners and reloads the source on every update broadcast.
    internal val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            Logger.debug("update received")
            unregisterItems()
            loader.reload(false)
        }
    }

    /** Hands a loaded list on to the bar: positions and badges are set, then the items are published. */
    internal suspend fun onSourceLoaded(list: List<BottomNavItem>) =
        ItemsMappingFlow(flowOf(list), this).collect(BottomNavItemsCollector(this))

    fun unregisterItems() {
        // Works on the currently published list; if nothing has been published yet, orEmpty makes
        // this a no-op.
        bottomNavItems.value.orEmpty().forEach {
            it.unregisterItemReload()
        }
    }

    /**
     * Changes the items in place and returns the same list. Each index becomes the item's
     * position, so list order fixes tab order, and initBadge receives this model as the reload
     * listener.
     */
    fun registerItems(list: List<BottomNavItem>): List<BottomNavItem> {
        list.forEachIndexed { index, item ->
            item.initBadge(this@BottomNavigationViewModel)
            item.position = index
        }
        return list
    }

    override fun onCleared() {
        super.onCleared()
        broadcastManager.unregisterReceiver(receiver)
        unregisterItems()
    }

    /**
     * A positive count always shows. Zero or a negative count shows only when displayEmptyBadge is
     * set. For example, (1, 0, false) publishes Remove for position 1, while (1, 0, true)
     * publishes Show with value 0.
     */
    override fun reloadBadge(position: Int, value: Int, displayEmptyBadge: Boolean) {
        if (value > 0 || displayEmptyBadge) {
            badgeEvents.publish(BadgeEvent(BadgeEvent.Event.Show, position, value))
        } else {
            badgeEvents.publish(BadgeEvent(BadgeEvent.Event.Remove, position))
        }
    }

    /**
     * Value semantics are hand-written: two events are equal when event, position and value all
     * match. Remove events keep the default value 0.
     */
    class BadgeEvent(
        val event: Event,
        val position: Int,
        val value: Int = 0
    ) {
        enum class Event {
            Show, Remove
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BadgeEvent) return false

            if (event != other.event) return false
            if (position != other.position) return false
            if (value != other.value) return false

            return true
        }

        override fun hashCode(): Int {
            var result = event.hashCode()
            // Uses the usual 31-multiplier hash over the same three fields that equals compares.
            result = 31 * result + position
            result = 31 * result + value
            return result
        }

        override fun toString(): String {
            return "BadgeEvent(event=$event, position=$position, value=$value)"
        }
    }
}
