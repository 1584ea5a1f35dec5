package com.prirero.android.appscripts

import android.app.Application
import android.content.Context
import android.os.Looper
import android.os.Vibrator
import com.prirero.android.PrireRoActivity
import com.reckitt.eventapp.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * A script's result: its events go out as function broadcasts, as do the targets EventsTask reads from a
 * notification (a JSON list, or one bare target); the activity runs each on the screen that shows (a vibration,
 * then the event list opened from it). The event list stops at CoreFragment.onCreate's integrity check, by design.
 * Posting a script stops earlier, at its URL, which the hidden builder (ClassResolver) makes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppScriptsExecutorTest {
    private fun assertRan(activity: PrireRoActivity) {
        runCatching { shadowOf(Looper.getMainLooper()).idle() }
        val vibrator = RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        assertEquals(1000, shadowOf(vibrator).milliseconds)
        assertEquals(R.id.fragment_event_list, activity.navController!!.currentDestination!!.id)
    }

    /** Each step on its own: the event list, stopped at its check, leaves its fragment manager mid-transaction. */
    private fun end(controller: ActivityController<PrireRoActivity>) {
        runCatching { controller.pause() }
        runCatching { controller.stop() }
        runCatching { controller.destroy() }
    }

    @Test
    fun scriptEventsRunOnTheScreenThatShows() {
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        AppScriptsExecutor().handleEvents(mapOf("events" to listOf("prirero://vibrate", mapOf("target" to "prirero://openeventslist"), 3)))
        assertRan(controller.get())
        end(controller)
    }

    @Test
    fun aNotificationsEventsRunOnTheScreenThatShows() {
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        o.EventsTask(android.os.Bundle().apply { putString("events", "[\"prirero://vibrate\"]") }).execute()
        o.EventsTask(android.os.Bundle().apply { putString("events", "prirero://openeventslist") }).execute()
        assertRan(controller.get())
        end(controller)
    }
}
