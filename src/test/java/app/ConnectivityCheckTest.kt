/*
 * Runs inside a launched PrireRoActivity. It starts ConnectivityWatcher with no active network and
 * sets an active event in the app-wide session. It then switches to a connected Wi-Fi network and
 * broadcasts CONNECTIVITY_ACTION. Because the check runs off the main thread, the test polls
 * ConnectivityChangedReceiver.connectionName until it is non-empty or a deadline passes. The event
 * is cleared in a finally block because the session outlives the test.
 */
package app

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import o.ConnectivityChangedReceiver
import o.NetworkStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.util.ReflectionHelpers
import shared.AppGraph

/**
 * The app's connectivity watcher (started by MainApplication.onCreate, behind its integrity check) registers the
 * connectivity check: with an event active, a network change is checked in the background and NetworkStatus keeps
 * the state it saw, with the network's name.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConnectivityCheckTest {
    @Test
    fun aReconnectWhileAnEventIsActiveIsRecordedWithTheNetworksName() {
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use {
            val app = RuntimeEnvironment.getApplication()
            val manager = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
            // Starting with no network makes the later broadcast a change from disconnected to
            // connected.
            manager.setActiveNetworkInfo(null)
            ConnectivityWatcher.getInstance().start()
            // Only the fact that an event is active matters here, and none of its field values are
            // asserted.
            AppGraph.eventSession().activeEvent = PrireRoEvent(
                "e1", "p1", "e1p1", "ACT1", "key", "", false, false, false, listOf("en"), "mix", "uuid", "pk",
                emptyMap(), "https://node", "", "cat", emptyMap(), emptyMap(), emptyMap(),
                emptyMap(), emptyMap(), "UTC", "live", false, false, emptyMap(), "anon")
            try {
                // A connected Wi-Fi network with subtype 0 that reports itself available.
                val wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
                // mExtraInfo is set by reflection to "Office", the value the test expects as the
                // connection's name.
                ReflectionHelpers.setField(wifi, "mExtraInfo", "Office")
                manager.setActiveNetworkInfo(wifi)
                app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
                // Each pass idles the main looper so queued broadcasts and posted work run, then
                // sleeps 20 ms, and it gives up after 5000 ms so a missing result fails the
                // assertion below.
                val deadline = System.currentTimeMillis() + 5000
                while (ConnectivityChangedReceiver.connectionName.isEmpty() && System.currentTimeMillis() < deadline) {
                    shadowOf(Looper.getMainLooper()).idle()
                    Thread.sleep(20)
                }
                assertEquals("Office", ConnectivityChangedReceiver.connectionName)
                // Lost again without a broadcast: the status is the one the check saw.
                manager.setActiveNetworkInfo(null)
                // No broadcast follows this change, so the receiver does not run again before this
                // check.
                assertTrue(NetworkStatus.isConnected())
            } finally {
                // Clearing the event in finally keeps it from leaking into later tests even when
                // an assertion fails.
                AppGraph.eventSession().activeEvent = null
            }
        }
    }
}
