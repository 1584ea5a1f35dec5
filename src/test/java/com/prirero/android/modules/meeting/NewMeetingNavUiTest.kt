package com.prirero.android.modules.meeting

import android.app.Application
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.PrireRoActivity
import com.prirero.android.models.Recipient
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.modules.meeting.data.MeetingNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.reckitt.eventapp.R
import common.MeetingPresenter
import kotlinx.coroutines.runBlocking
import o.ApiClient
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/**
 * The new-meeting screen (newmeeting_nav) editing a stored meeting. CoreFragment.onCreate and
 * onActivityCreated run the integrity check through the hidden class table and fail by design, so
 * the screen is built behind them as its fragment would: its view, then its presenter with the nav
 * doc the stand-in server serves, started and loaded.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewMeetingNavUiTest {

    @Test
    fun storedMeetingFillsTheForm() {
        StubServer.shared()
        val json = runBlocking { ApiClient().request("GET", "meetings/meeting-1") }
        val doc = ObjectMapperFactory.getObjectMapper().readValue(json, NavDoc::class.java) as MeetingNavDoc
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            val screen = NewMeetingNavUi()
            // Attached but not created: CoreFragment.onCreate is where the check runs.
            activity.supportFragmentManager.beginTransaction().add(screen, "meeting")
                .setMaxLifecycle(screen, Lifecycle.State.INITIALIZED).commitNow()
            val view = screen.onCreateView(activity.layoutInflater, null, null)!!
            screen.onViewCreated(view, null)
            val presenter = MeetingPresenter(screen, doc, view, ArrayAdapter<Recipient>(activity, R.layout.autocomplete_row, R.id.text),
                ArrayAdapter(activity, android.R.layout.simple_list_item_1))
            presenter.start()
            presenter.loadData()

            fun field(id: Int) = view.findViewById<TextInputLayout>(id).editText!!.text.toString()
            val chosen = view.findViewById<ViewGroup>(R.id.participantsContainerList)
            assertEquals("Roadmap review", field(R.id.titleTextInputLayout))
            assertEquals("Room 4", field(R.id.locationTextInputLayout))
            assertEquals("newmeeting_nav.duration_30", field(R.id.durationTextInputLayout))
            assertEquals(listOf("Grace Hopper", "Alan Turing"),
                (0 until chosen.childCount).map { chosen.getChildAt(it).findViewById<TextView>(R.id.text).text.toString() })
            assertTrue(view.findViewById<Button>(R.id.createButton).isEnabled)
            assertEquals(mapOf("id" to "meeting-1", "start_time" to 1765962000L, "participants" to listOf("pid-alan", "pid-grace")),
                presenter.getParams().filterKeys { it in setOf("id", "start_time", "participants") })

            // What the participant search finds (ParticipantSearchSuspend's handler): only people
            // not chosen yet are offered.
            presenter.onSearchResults("a", listOf(mapOf("pid" to "pid-alan", "name" to "Alan Turing"), mapOf("pid" to "pid-ada", "name" to "Ada Lovelace")))
            assertEquals(listOf("pid-ada"), presenter.unselectedRecipients.map { it.id })
        }
    }

    // The date picker lets a meeting be set in a later month, not only in the current one.
    @Test
    fun theDatePickerReachesPastTheCurrentMonth() {
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use { controller ->
            val screen = NewMeetingNavUi()
            controller.get().supportFragmentManager.beginTransaction().add(screen, "meeting")
                .setMaxLifecycle(screen, Lifecycle.State.INITIALIZED).commitNow()

            screen.showDatePickerDialog()
            screen.childFragmentManager.executePendingTransactions()

            val picker = screen.childFragmentManager.fragments.single() as MaterialDatePicker<*>
            val constraints = picker.requireArguments().getParcelable<CalendarConstraints>("CALENDAR_CONSTRAINTS_KEY")!!
            assertTrue(constraints.endMs > DateTime.now().plusMonths(1).millis)
        }
    }
}
