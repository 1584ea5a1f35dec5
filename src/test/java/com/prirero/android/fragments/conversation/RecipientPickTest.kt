/*
 * Drives the new-message screen's recipient field without running the fragment's lifecycle past
 * INITIALIZED. newMessageScreen reads a MessageNavDoc from the stub server, clears the active
 * event, adds the screen capped at INITIALIZED, sets its navDoc, calls onCreateView by hand, and
 * then passes the activity and screen to the check. The first test removes a chip through its
 * icon, picks the suggestion that appears, and reads back the tagged chips. The second starts a
 * server search and pumps the main looper until the field is enabled again.
 */
package com.prirero.android.fragments.conversation

import android.app.Application
import android.os.Looper
import android.widget.ListView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import com.prirero.android.PrireRoActivity
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.reckitt.eventapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import shared.AppGraph
import stubserver.StubServer
import java.net.URL

/** The new-message screen's recipient field, behind CoreFragment.onCreate's check (see ConversationScreensTest). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecipientPickTest {
    // A suggestion picked in the field (o.RecipientClickListener, the field's item click) becomes a chip again.
    @Test
    fun aPickedSuggestionBecomesARecipientChip() {
        newMessageScreen { activity, screen ->
            val field = screen.navView.viewHolder.autocompleteContainer
            val chips = field.container
            // Clicking the first chip's icon removes that recipient and leaves it as the adapter's
            // only suggestion. That count of 1 is what the pick at position 0 below relies on.
            chips.getChildAt(0).findViewById<android.view.View>(R.id.icon).performClick()
            assertEquals(1, screen.navView.adapter.count)

            // A throwaway ListView carries the adapter so the listener gets a parent of the type
            // it expects. Position 0 is the single suggestion.
            val suggestions = ListView(activity).apply { adapter = screen.navView.adapter }
            field.editText.onItemClickListener!!.onItemClick(suggestions, android.view.View(activity), 0, 0)
            // Only tagged children count as chips; any untagged child in the container is skipped.
            // The picked name lands after the chip that stayed.
            val names = (0 until chips.childCount).map { chips.getChildAt(it) }.filter { it.tag != null }
                .map { it.findViewById<TextView>(R.id.text).text.toString() }
            assertEquals(listOf("Ben Okafor", "Ana Costa"), names)
            assertEquals(0, screen.navView.adapter.count)
        }
    }

    // A participants search that brings back nothing (no event to ask) gives the field back for typing.
    @Test
    fun aSearchThatBringsBackNothingGivesTheFieldBack() {
        newMessageScreen { _, screen ->
            val field = screen.navView.viewHolder.autocompleteContainer

            screen.performSearchOnServer("Cho")
            // The search ends off the main thread, so the loop idles the main looper every 10 ms
            // for at most 5 s. If the field never re-enables, the assertion fails instead of the
            // test hanging.
            val deadline = System.currentTimeMillis() + 5000
            while (!field.isEnabled && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            assertTrue(field.isEnabled)
        }
    }

    /** The new-message screen for the served doc, its view built as onCreateView builds it. */
    private fun newMessageScreen(check: (PrireRoActivity, ConversationScreensTest.Screen) -> Unit) {
        val doc = ObjectMapperFactory.getObjectMapper()
            .readValue(URL(StubServer.shared().baseUrl() + "conversations/new/pid-ana,pid-ben"), NavDoc::class.java) as MessageNavDoc
        // With no active event the search has no event to query, which is the case the second test
        // needs.
        AppGraph.eventSession().activeEvent = null
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            val screen = ConversationScreensTest.Screen().apply { owner = activity }
            activity.supportFragmentManager.beginTransaction().add(screen, "new_message")
                .setMaxLifecycle(screen, Lifecycle.State.INITIALIZED).commitNow()
            screen.navDoc = doc
            screen.onCreateView(activity.layoutInflater, null, null)
            check(activity, screen)
        }
    }
}
