/*
 * Checks two reload receivers without a real broadcast system. SimpleAppReloadReceiver is handed
 * an intent carrying changed_doc_id; it must throw before its hook runs, which leaves the counter
 * at zero. ReloadHandler is driven with plain "reload" intents while the main looper clock is
 * moved by hand. The first intent reloads at once, and the two sent inside the delay interval add
 * only one more reload, once DelayHandler.DELAY_INTERVAL_MS has passed.
 */
package com.prirero.android.appreload

import android.app.Application
import android.content.Intent
import com.prirero.android.appreload.receivers.SimpleAppReloadReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration
import o.ReloadHandler
import org.robolectric.annotation.Config

/** A plain reload broadcast runs the reload at once, then holds the next ones for the delay interval. A document reload broadcast runs the integrity check (hidden tables, empty here) before any hook: it fails by design. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppReloadReceiverTest {
    @Test
    fun aChangedDocumentStopsAtTheIntegrityCheckBeforeTheReload() {
        var reloads = 0
        val receiver = object : SimpleAppReloadReceiver() {
            override fun onReloadTriggered() {
                reloads++
            }
        }
        assertThrows(RuntimeException::class.java) {
            receiver.onReceive(RuntimeEnvironment.getApplication(), Intent().putExtra("changed_doc_id", "doc-1"))
        }
        // Zero proves the exception came before onReloadTriggered was reached.
        assertEquals(0, reloads)
    }

    @Test
    fun reloadsWithinTheDelayIntervalCollapseIntoOneAfterIt() {
        var reloads = 0
        val receiver = object : ReloadHandler() {
            override fun onReloadTriggered() {
                reloads++
            }
        }
        val looper = shadowOf(Looper.getMainLooper())
        // The main looper clock moves five seconds ahead before the first broadcast, which is
        // expected to reload at once.
        looper.idleFor(Duration.ofSeconds(5))
        receiver.onReceive(RuntimeEnvironment.getApplication(), Intent("reload"))
        assertEquals(1, reloads)
        receiver.onReceive(RuntimeEnvironment.getApplication(), Intent("reload"))
        receiver.onReceive(RuntimeEnvironment.getApplication(), Intent("reload"))
        // Both of these arrive inside the delay interval, so neither reloads yet.
        assertEquals(1, reloads)
        looper.idleFor(Duration.ofMillis(app.DelayHandler.DELAY_INTERVAL_MS))
        // After the interval the two held broadcasts give one reload in total, 1 to 2 and not 3.
        assertEquals(2, reloads)
    }
}
