/*
 * Takes a notification name and data map from the function's parameters and announces it twice:
 * first as a BackgroundEvent on the service-locator event bus, then as a local broadcast carrying
 * an InAppNotificationIntent. The parameters are bound into InAppNotificationParams through the
 * Jackson keys "name" and "data".
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment

import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.appreload.intents.InAppNotificationIntent

import shared.BackgroundEvent
import shared.AppContext
import internal.ServiceLocator
import androidx.localbroadcastmanager.content.LocalBroadcastManager

internal open class PostInAppNotificationFunction : UIPrireRoFunction() {

    override fun execute(fragment: Fragment) {
        // If the parameters cannot be bound to InAppNotificationParams, nothing is emitted or
        // broadcast.
        val params = getParameters(InAppNotificationParams::class.java) ?: return
        val name = params.name
        val notificationData = params.notificationData
        val iBeforeObjectStateChange = ServiceLocator.getEventBus()
        // The name is forced non-null, so a missing "name" key throws here, before the broadcast
        // is sent. A missing data map becomes an empty map for the bus event, but the intent still
        // receives the null.
        iBeforeObjectStateChange.events.tryEmit(BackgroundEvent(name!!, notificationData ?: emptyMap()))
        LocalBroadcastManager
            .getInstance(AppContext.get())
            .sendBroadcast(InAppNotificationIntent(name, notificationData))
    }

    class InAppNotificationParams {
        @JsonProperty("name")
        var name: String? = null
        @JsonProperty("data")
        var notificationData: LinkedHashMap<String, Any>? = null
    }

    companion object {
        private const val TAG = "PostInAppNotificationFunction"
    }
}
