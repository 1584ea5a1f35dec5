/*
 * Drives the component manager from ServiceLocator through a hand-made lifecycle owner. Moving to
 * RESUMED must mark the app as in the foreground and start exactly one timed analytics event. A
 * connectivity broadcast with Wi-Fi connected must then set the session's connectivity and make
 * the active event's on-show script run. Moving back to CREATED must relock the app, record the
 * lock time, leave the foreground and clear the timed events. An active event with an on-show
 * script is installed first and reset in finally.
 */
package com.prirero.android.di

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import common.TimeKeeper
import internal.ServiceLocator
import o.AnalyticsManager
import o.AppLockState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkInfo
import shared.AppGraph

/**
 * The app coming into view and leaving it: MainApplication.onCreate puts ComponentManager on the process
 * lifecycle behind its integrity check, so the test drives the manager that ServiceLocator gives through a
 * lifecycle of its own.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ComponentManagerTest {
    @Test
    fun startWatchesTheNetworkAndTimesUsageStopRelocksTheApp() {
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use {
            val app = RuntimeEnvironment.getApplication()
            // Makes a connected Wi-Fi network the active one, so the session reads connectivity as
            // true after the broadcast.
            shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                    NetworkInfo.State.CONNECTED))
            // The "onshow_appscripts" entry names the one script path the connectivity change
            // tries to run.
            AppGraph.eventSession().activeEvent = PrireRoEvent(
                "e1", "p1", "e1p1", "ACT1", "key", "", false, false, false, listOf("en"), "mix", "uuid", "pk",
                emptyMap(), "https://node", "", "cat", emptyMap(), emptyMap(),
                mapOf("onshow_appscripts" to listOf("scripts/onshow")), emptyMap(), emptyMap(), "UTC", "live", false,
                false, emptyMap(), "anon")
            try {
                val manager = ServiceLocator.componentManager()
                // An owner of its own lets the test set states directly; when LifecycleRegistry
                // jumps to RESUMED it sends ON_CREATE, ON_START and ON_RESUME to the observer in
                // that order.
                val owner = object : LifecycleOwner {
                    val registry = LifecycleRegistry(this)
                    override val lifecycle get() = registry
                }
                owner.registry.addObserver(manager)
                owner.registry.currentState = androidx.lifecycle.Lifecycle.State.RESUMED
                assertTrue(ServiceLocator.foregroundTracker().isInForeground)
                assertEquals(1, AnalyticsManager.getInstance().timedEvents.size())

                // the connectivity change runs the event's on-show script: posting it stops at its hidden URL builder
                fun hiddenStops() = ShadowLog.getLogsForTag("ErrorReporter").count { it.msg.contains("hidden class table") }
                // Counting before the broadcast makes the check need a new log entry, not one an
                // earlier test left in ShadowLog.
                val before = hiddenStops()
                app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
                // Waits about two seconds at most (100 rounds of idle plus a 20 ms sleep) for the
                // script's log entry, and stops early once a new one appears.
                for (i in 0 until 100) {
                    shadowOf(Looper.getMainLooper()).idle()
                    if (hiddenStops() > before) break
                    Thread.sleep(20)
                }
                assertEquals(true, ServiceLocator.appSession().connectivity.value)
                assertTrue(hiddenStops() > before)

                // Unlocking first makes the relock visible: dropping to CREATED sends ON_PAUSE and
                // ON_STOP, after which the flag reads false again.
                AppLockState.onUnlocked()
                owner.registry.currentState = androidx.lifecycle.Lifecycle.State.CREATED
                assertFalse(AppLockState.isUnlocked)
                // A positive time shows the moment of the lock was recorded.
                assertTrue(TimeKeeper.timeOf("appLockTime") > 0)
                assertFalse(ServiceLocator.foregroundTracker().isInForeground)
                assertEquals(0, AnalyticsManager.getInstance().timedEvents.size())
            } finally {
                // The event is reset even when an assertion fails, so later tests do not find it
                // still active.
                AppGraph.eventSession().activeEvent = null
            }
        }
    }
}
