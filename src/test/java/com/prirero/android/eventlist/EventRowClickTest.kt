package com.prirero.android.eventlist

import android.app.Application
import android.view.View
import app.EventListAdapter
import com.prirero.android.eventlist.data.EventRowInfo
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * An event list row gets its tap and long-press listeners (EventRowClickListener,
 * EventLongClickListener, which hand the bound row to the list's row listener) when EventListAdapter
 * binds it. The adapter's constructor first decodes a hidden preference key through ClassResolver,
 * which stops by design, so no row is bound.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventRowClickTest {
    @Test
    fun theRowsAdapterStopsAtItsHiddenPreferenceKey() {
        // the application as the launcher activity stores it
        o.`DefaultAndroidInfoProvider$Companion`.application = RuntimeEnvironment.getApplication()
        val listener = object : EventListAdapter.RowListener {
            override fun onItemClick(view: View, eventRowInfo: EventRowInfo) {}
            override fun onItemLongClick(view: View, eventRowInfo: EventRowInfo) {}
            override fun onDataChanged() {}
        }

        val stop = assertThrows(IllegalStateException::class.java) { EventListAdapter(listener) }

        assertTrue(stop.message!!.contains("hidden class table"))
    }
}
