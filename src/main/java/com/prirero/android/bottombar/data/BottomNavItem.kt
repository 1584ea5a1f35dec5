/*
 * Describes one bottom-navigation entry read from JSON by Jackson, and can keep its badge count in
 * step with a data source. initBadge reads the badge's "ds" object, builds a SourceLoader for it,
 * loads the badge once, then registers a local broadcast receiver so each reload trigger loads it
 * again. Each result goes to the listener along with the item's position. unregisterItemReload
 * detaches that receiver.
 */
package com.prirero.android.bottombar.data

import android.graphics.drawable.Drawable
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.appreload.AppReloadFilter
import com.prirero.android.appreload.receivers.SimpleAppReloadReceiver
import com.prirero.android.models.DataSource
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.ReloadTriggers
import java.io.Serializable
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch
import shared.AppContext
import common.ScopeHolder
import androidx.localbroadcastmanager.content.LocalBroadcastManager

data class BottomNavItem(@JsonProperty("_id")
                         val id: String = "",
                         @JsonProperty("title")
                         val title: String = "",
                         @JsonProperty("img")
                         val imgUrl: String = "",
                         @JsonProperty("badge")
                         val badgeNode: JsonNode? = null,
                         @JsonProperty("actions")
                         val actions: List<Map<String, Any>> = ArrayList()) : Serializable {

    companion object {
        private const val serialVersionUID = 8035436846343222708L
    }

    var drawable: Drawable? = null
    /**
     * Read only when a badge load finishes, so it must be set before initBadge or any reload
     * completes.
     */
    var position = 0
    var ds: DataSource? = null
    private var sourceLoader: SourceLoader? = null
    private var listener: OnBottomNavigationItemReload? = null

    // Reloads the badge whenever one of the data source's reload triggers fires
    private val badgesReceiver = object : SimpleAppReloadReceiver() {
        override fun onReloadTriggered() {
            updateBadgeFromDs()
        }
    }

    /**
     * The filter is built from the data source's triggers, so only those broadcasts reach
     * badgesReceiver.
     */
    private fun registerItemReload(reloadTriggers: ReloadTriggers) {
        LocalBroadcastManager.getInstance(AppContext.get())
            .registerReceiver(badgesReceiver, AppReloadFilter(reloadTriggers))
    }

    fun unregisterItemReload() {
        LocalBroadcastManager.getInstance(AppContext.get())
            .unregisterReceiver(badgesReceiver)
    }

    /**
     * Does nothing when there is no badge node or it lacks a "ds" key. The listener is stored only
     * in the "ds" case.
     */
    fun initBadge(listener: OnBottomNavigationItemReload) {
        val badge = badgeNode ?: return
        if (badge.get("ds") != null) {
            this.listener = listener
            ds = ObjectMapperFactory.getObjectMapper().convertValue(badge.path("ds"), DataSource::class.java)

            ds?.let {
                sourceLoader = SourceLoader.forDataSource(it, id)
                updateBadgeFromDs()
                registerItemReload(it.reloadTriggers)
            }
        }
    }

    /**
     * Runs on the shared scope and uses only the first Badge emitted. A null flow or no emission
     * means the listener is not called.
     */
    private fun updateBadgeFromDs() {
        ScopeHolder.scope.launch {
            val loader = sourceLoader ?: return@launch

            val badgeFLow = loader.load<Badge>()
            val badge = badgeFLow?.firstOrNull()

            if (badge != null) {
                listener?.reloadBadge(position, badge.badge, badge.displayEmptyBadge)
            }
        }
    }

    interface OnBottomNavigationItemReload {

        fun reloadBadge(position: Int, value: Int, displayEmptyBadge: Boolean)
    }
}
