/*
 * Fetches the nav doc over HTTP from the server's base URL and casts it to MessageNavDoc. It then
 * builds a ConversationDetailsNavView by hand on an inflated chat_details_nav_layout, with the
 * fragment held at INITIALIZED, reloads it and reads its fields back. A listener records every
 * onSaveVisibilityChanged call so the test can check what an edit reports.
 */
package com.prirero.android.fragments.conversation

import android.app.Application
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import com.prirero.android.PrireRoActivity
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.reckitt.eventapp.R
import o.ConversationDetailsNavView
import o.ParticipantRowView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import shared.AppGraph
import stubserver.StubServer
import java.net.URL

/**
 * The conversation details screen with its nav doc from the stand-in server, built behind
 * CoreFragment.onCreate's integrity check (it fails by design): its view as onCreateView builds it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConversationDetailsScreenTest {

    // The details show the conversation's name and participants; an edited name is reported for Save.
    @Test
    fun detailsShowNameAndParticipantsAndReportAnEditedName() {
        // The cast throws if the served doc is not a message doc.
        val doc = ObjectMapperFactory.getObjectMapper()
            .readValue(URL(StubServer.shared().baseUrl() + "conversations/conv-1"), NavDoc::class.java) as MessageNavDoc
        // No event is active while the screen runs.
        AppGraph.eventSession().activeEvent = null
        // The served doc must carry a renameChatRoom action, or the test stops here.
        assertNotNull(doc.actions.renameChatRoom)
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            val screen = ConversationDetailsNavFragment()
            activity.supportFragmentManager.beginTransaction().add(screen, "details")
                .setMaxLifecycle(screen, Lifecycle.State.INITIALIZED).commitNow()
            // The fragment never runs onCreate, so its nav doc is set by hand after attaching.
            screen.navDoc = doc
            val root = activity.layoutInflater.inflate(R.layout.chat_details_nav_layout, null)
            // The view is built outside the fragment's own onCreateView, on a root inflated here.
            val view = ConversationDetailsNavView(screen, doc, root)
            val reports = mutableListOf<Boolean>()
            view.saveVisibilityListener = object : ConversationDetailsNavView.DetailsNavListener {
                override fun onSaveVisibilityChanged(showAlways: Boolean) { reports += showAlways }
            }
            // reload fills the title, member count and participant rows from the doc.
            view.reload()

            assertEquals("Stand planning", view.navHeader.titleEdit.editText.text.toString())
            // The count shows as text and matches the two participant rows below.
            assertEquals("2", root.findViewById<TextView>(R.id.membersCount).text.toString())
            val rows = root.findViewById<LinearLayout>(R.id.participantsContainer)
            assertEquals(listOf("Ana Costa", "Ben Okafor"),
                (0 until rows.childCount).map { (rows.getChildAt(it) as ParticipantRowView).nameView.text.toString() })

            // Reports made during reload are dropped, so only the edit's report is checked.
            reports.clear()
            view.navHeader.titleEdit.editText.setText("Booth crew")
            // One edit gives exactly one report, with showAlways false.
            assertEquals(listOf(false), reports)
        }
    }
}
