/*
 * Runs the nativecalendar function on the nav host's first screen and reads the intent the
 * activity started for a result. A calendar component with an ACTION_INSERT filter for content
 * URIs under CalendarContract's authority is registered first, so the insert intent can resolve.
 * The params give times in seconds, and the assertions expect milliseconds: 1700000000 becomes
 * 1700000000000. Notes and url are joined by two newlines into one description.
 */
package com.prirero.android.functions

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.provider.CalendarContract
import com.prirero.android.PrireRoActivity
import com.reckitt.eventapp.R
import o.PrireRoUri
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import shared.AppGraph

// Adding a session to the calendar as a screen runs it: the "nativecalendar" function hands the calendar
// app an insert intent with the session's title, times (seconds -> ms), place and notes (description and url).
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddToCalendarFunctionTest {
    @Test
    fun aSessionGoesToTheCalendarAppAsAnInsertIntent() {
        AppGraph.eventSession().activeEvent = null
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            // A calendar app that takes event inserts.
            val calendar = ComponentName("org.example.calendar", "org.example.calendar.Edit")
            shadowOf(activity.packageManager).addActivityIfNotPresent(calendar)
            shadowOf(activity.packageManager).addIntentFilterForActivity(calendar,
                IntentFilter(Intent.ACTION_INSERT).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("content"); addDataAuthority(CalendarContract.AUTHORITY, null) })
            val screen = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
                .childFragmentManager.fragments[0]
            val function = PrireRoUri.fromMap(mapOf("method" to "nativecalendar", "params" to mapOf(
                "title" to "Keynote", "notes" to "Opening talk", "url" to "https://example.org/s/1",
                "location" to "Hall A", "start_date" to 1700000000, "end_date" to 1700003600))).toFunction()
            // The map's method selects the function class, so a later failure points at
            // AddToCalendarFunction itself rather than the wrong function.
            assertEquals(AddToCalendarFunction::class.java, function.javaClass)

            function.execute(screen)
            // Idling lets anything execute posted to the main looper run before the started
            // activity is read.
            shadowOf(android.os.Looper.getMainLooper()).idle()
            val started = shadowOf(activity).nextStartedActivityForResult
            val intent = started.intent
            assertEquals(Intent.ACTION_INSERT, intent.action)
            assertEquals(CalendarContract.Events.CONTENT_URI, intent.data)
            assertEquals("Keynote", intent.getStringExtra(CalendarContract.Events.TITLE))
            assertEquals("Hall A", intent.getStringExtra(CalendarContract.Events.EVENT_LOCATION))
            assertEquals("Opening talk\n\nhttps://example.org/s/1", intent.getStringExtra(CalendarContract.Events.DESCRIPTION))
            assertEquals(1700000000000L, intent.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0))
            // The end is 3600 s after the start (1700003600 − 1700000000), so it arrives as 3 600
            // 000 ms past the begin time.
            assertEquals(1700003600000L, intent.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0))
        }
    }
}
