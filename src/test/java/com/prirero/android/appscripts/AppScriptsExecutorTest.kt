package com.prirero.android.appscripts

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import shared.AppContext

/**
 * A script's result: its events go out as function broadcasts, as do the targets EventsTask reads from a
 * notification (a JSON list, or one bare target). Posting a script stops earlier, at
 * its URL, which the hidden builder (ClassResolver) makes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppScriptsExecutorTest {
    @Test
    fun scriptEventsGoOutAsFunctionBroadcasts() {
        o.`DefaultAndroidInfoProvider$Companion`.IconCompatParcelizer = RuntimeEnvironment.getApplication()
        val targets = mutableListOf<String?>()
        LocalBroadcastManager.getInstance(AppContext.get()).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                targets += intent.getStringExtra("target")
            }
        }, IntentFilter(AppScriptsExecutor.EXECUTE_FUNCTION))

        AppScriptsExecutor().handleEvents(mapOf("events" to listOf("prirero://fn/a", mapOf("target" to "prirero://fn/b"), 3)))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("prirero://fn/a", "prirero://fn/b"), targets)
    }

    @Test
    fun aNotificationsEventsGoOutAsFunctionBroadcasts() {
        o.`DefaultAndroidInfoProvider$Companion`.IconCompatParcelizer = RuntimeEnvironment.getApplication()
        val targets = mutableListOf<String?>()
        LocalBroadcastManager.getInstance(AppContext.get()).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                targets += intent.getStringExtra("target")
            }
        }, IntentFilter(AppScriptsExecutor.EXECUTE_FUNCTION))

        o.EventsTask(android.os.Bundle().apply { putString("events", "[\"prirero://fn/a\", \"prirero://fn/b\"]") }).execute()
        o.EventsTask(android.os.Bundle().apply { putString("events", "prirero://fn/c") }).execute()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("prirero://fn/a", "prirero://fn/b", "prirero://fn/c"), targets)
    }
}
