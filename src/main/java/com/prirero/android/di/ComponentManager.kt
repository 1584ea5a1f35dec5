/*
 * Ties app-wide work to a lifecycle as a DefaultLifecycleObserver. onStart registers a
 * connectivity broadcast receiver and a connectivity observer, forwards to the foreground tracker,
 * records usage and refreshes user status. onStop removes both registrations, flushes the video
 * repository, marks the app locked, records usage again, clears timed analytics and sends pending
 * analytics. onResume and onPause only refresh user activity. onStart and onStop must alternate,
 * since unregisterReceiver throws IllegalArgumentException for a receiver that is not registered.
 */
package com.prirero.android.di

import android.content.IntentFilter

import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.utils.RenderValues
import com.prirero.android.utils.analytics.events.TimedEvent
import com.prirero.android.utils.analytics.events.UsageEvent

import app.AppInitializer
import app.AppStateObserver as ForegroundTracker
import o.AnalyticsManager
import o.AppLockState
import common.AppSession
import o.ComponentManagerObserver
import shared.AppContext as ContextHolder
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver
import common.VideoRepository
import common.NetworkChangeReceiver
import internal.ServiceLocator
import common.TimeKeeper
import common.UserActivityTracker
import common.UserStatusTracker

class ComponentManager private constructor(
    private val executor: AppScriptsExecutor,
    private val settings: AppSession,
    private val startup: ForegroundTracker,
    private val usageState: UserStatusTracker
) : DefaultLifecycleObserver {

    /**
     * The Byte only selects this overload; all four dependencies come from ServiceLocator.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(marker: Byte) : this(
        ServiceLocator.appScriptsExecutor(),
        ServiceLocator.appSession(),
        ServiceLocator.foregroundTracker(),
        ServiceLocator.userStatusTracker()
    )

    constructor() : this(0.toByte())

    /**
     * Attached to settings.connectivity from onStart until onStop.
     */
    private val connectivityObserver = ComponentManagerObserver(this)

    /**
     * One receiver instance is kept, so the object registered in onStart is the same one
     * unregistered in onStop.
     */
    private val receiver = NetworkChangeReceiver(object : NetworkChangeReceiver.Listener {
        override fun onIpAddress(address: String) {
            RenderValues.addStatic("ip_address", address)
        }

        override fun onConnected() {
            // After a reconnect the status is updated; if a status is still pending afterwards,
            // needsRefresh is set. The let ignores the update's result.
            usageState
                .updateStatus(null)
                .let { if (usageState.pendingStatus != null) usageState.needsRefresh = true }
        }

        // The no-IPv4 and no-connection callbacks do nothing.
        override fun onNoIpv4Address() {
        }

        override fun onNoConnection() {
        }
    })

    override fun onStart(owner: LifecycleOwner) {
        ContextHolder.instance
            .applicationContext
            .registerReceiver(receiver, IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))

        startup.onStart(owner)
        // Runs after startup.onStart(owner). It is skipped until a current event is set.
        recordUsage()
        settings.connectivity.observeForever(connectivityObserver)
        AppInitializer.ensureInitialized()

        // Repeats the onConnected status check, so a status left pending is flagged at each start.
        usageState.updateStatus(null).let {
            if (usageState.pendingStatus != null) usageState.needsRefresh = true
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        UserActivityTracker.instance.refresh()
    }

    override fun onPause(owner: LifecycleOwner) {
        UserActivityTracker.instance.refresh()
    }

    override fun onStop(owner: LifecycleOwner) {
        ContextHolder.instance
            .applicationContext
            .unregisterReceiver(receiver)

        settings.connectivity.removeObserver(connectivityObserver)

        (VideoRepository.getInstance()
            ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method."))
            .flush()

        // Runs after the repository flush and before the lock time is stored and usage is
        // recorded.
        startup.onStop(owner)
        val appLock = AppLockState
        // Each move to the background stores the time under appLockTime and marks the app as
        // locked.
        TimeKeeper.markTime("appLockTime")
        appLock.isUnlocked = false
        recordUsage()

        // Clears timed events and the pending event before sendPending runs below.
        AnalyticsManager.getInstance()
                .let {
                    it.timedEvents.clear()
                    it.pendingEvent = null
                }

        usageState.logStatus("going in background!")
        AnalyticsManager.getInstance().sendPending()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Nothing to do here
    }

    override fun onCreate(owner: LifecycleOwner) {
        // Nothing to do here
    }

    private fun recordUsage() {
        // Usage is only recorded once a current event is set
        val hasCurrentEvent = try {
            settings.currentEventRemote
            true
        } catch (e: UninitializedPropertyAccessException) {
            false
        }
        if (hasCurrentEvent) {
            val storage = AnalyticsManager.getInstance()
            val event: TimedEvent = UsageEvent()

            // A UsageEvent is tracked only when isValid accepts it and do-not-track is off.
            if (AnalyticsManager.isValid(event) && !AnalyticsManager.isDoNotTrack()) {
                storage.trackTimedEvent(event)
            }
        }
    }

    companion object {
        @JvmStatic
        fun executeOnShowAppScripts(manager: ComponentManager) {
            manager.executor.executeOnShowAppScripts()
        }
    }
}
