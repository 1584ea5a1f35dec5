package com.prirero.android.notes

import android.app.Application
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.NavHostFragment
import app.NoteNavDocView
import com.prirero.android.PrireRoActivity
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.notes.model.NoteNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.reckitt.eventapp.R
import kotlinx.coroutines.runBlocking
import o.ApiClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.prirero.android.domain.data.model.PrireRoEvent
import shared.AppGraph
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer

/**
 * The note screen (note_nav). CoreFragment.onCreate runs the integrity check through the hidden
 * class table and fails by design, so the screen is built behind it as its fragment would: its
 * view inflated, its presenter made with the nav doc the stand-in server serves.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NoteNavUiTest {

    // A named class: the fragment manager takes no anonymous fragment.
    class Screen : NoteNavUi() {
        lateinit var owner: LifecycleOwner

        override fun getViewLifecycleOwner(): LifecycleOwner = owner

        // The presenter onActivityCreated builds.
        fun present(doc: NoteNavDoc, view: View) {
            presenter = NoteNavDocView(this, doc, view)
        }

        fun presenter(): NoteNavDocView = presenter
    }

    /**
     * The screen of the nav doc the stand-in server gives at [path], attached to the launcher activity
     * but not created (CoreFragment.onCreate is where the check runs; its view's lifecycle is the
     * activity's), its view inflated and its presenter made. [inNavHost] puts it on the nav host's
     * first screen instead, so that it can leave through the nav host.
     */
    private fun onScreen(path: String, inNavHost: Boolean = false, block: (Screen, View, NoteNavDoc) -> Unit) {
        StubServer.shared()
        val json = runBlocking { ApiClient().request("GET", path) }
        val doc = ObjectMapperFactory.getObjectMapper().readValue(json, NavDoc::class.java) as NoteNavDoc
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            val screen = Screen().apply { owner = activity }
            val host = if (!inNavHost) activity.supportFragmentManager else activity.supportFragmentManager
                .findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments[0].childFragmentManager
            host.beginTransaction().add(screen, "note")
                .setMaxLifecycle(screen, Lifecycle.State.INITIALIZED).commitNow()
            val view = screen.onCreateView(activity.layoutInflater, null, null)
            screen.present(doc, view)
            block(screen, view, doc)
        }
    }

    private fun View.noteFields(): List<EditText> {
        val notes = findViewById<LinearLayout>(R.id.notesLayout)
        return (0 until notes.childCount).map { notes.getChildAt(it) }.filterIsInstance<EditText>()
    }

    @Test
    fun storedNoteShowsItsTextsFromItsDataSource() = onScreen("notes/note-1") { _, view, _ ->
        val texts = { view.noteFields().map { it.text.toString() } }
        val deadline = System.currentTimeMillis() + 5000
        while (texts().size < 2 && System.currentTimeMillis() < deadline) {
            shadowOf(view.context.mainLooper).idle()
            Thread.sleep(20)
        }

        assertEquals(listOf("Keynote: ship smaller releases", "Ask about the beta dates"), texts())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.attachImagesLayout).visibility)
        assertEquals("note_nav.write_note_hint", view.noteFields()[0].hint.toString())
    }

    // Writing a new note and leaving the screen saves it: the note goes to the nav doc's save script as
    // its "note" parameter. Leaving then pops the nav host's back stack, which this screen (built
    // behind CoreFragment.onCreate's check) is not in: that step fails here.
    @Test
    fun aWrittenNoteIsHandedToTheSaveScriptOnLeaving() = onScreen("notes/new/session-keynote") { screen, view, doc ->
        view.noteFields().last().setText("Follow up with the speaker")

        // the note's owner is the active event's person
        AppGraph.eventSession().activeEvent = PrireRoEvent("e1", "pid-ada", "e1pid-ada", "ACT1", "key", "", false, false, false,
            listOf("en"), "mix", "uuid", "pk", emptyMap(), "https://node", "", "cat", emptyMap(), emptyMap(), emptyMap(),
            emptyMap(), emptyMap(), "UTC", "live", false, false, emptyMap(), "anon")
        try {
            runCatching { screen.onBackPressed() }
        } finally {
            AppGraph.eventSession().activeEvent = null
        }

        @Suppress("UNCHECKED_CAST")
        val note = doc.actions.save.params!!["note"] as Map<String, Any?>
        assertEquals("session-keynote", note["parent_doc_id"])
        assertEquals("pid-ada", note["fp_owner"])
        assertTrue(note.toString().contains("Follow up with the speaker"))
    }

    // An image attached with no field focused, then another attached in the note's first (empty) field:
    // the field gives way to the image and every element is in the note once.
    @Test
    fun imagesAttachedInAnEmptyFieldKeepEachElementOnce() = onScreen("notes/new/session-keynote") { screen, _, _ ->
        val presenter = screen.presenter()
        presenter.addImage(Uri.parse("file:///sdcard/DCIM/first.jpg"))
        presenter.focusedElement = presenter.elements[0]
        presenter.addImage(Uri.parse("file:///sdcard/DCIM/second.jpg"))

        assertEquals(presenter.elements.size, presenter.elements.distinct().size)
    }

    // Leaving a stored note that was emptied deletes it and closes the screen: the nav host goes back.
    @Test
    fun anEmptiedStoredNoteClosesItsScreenOnLeaving() = onScreen("notes/note-1", inNavHost = true) { screen, view, _ ->
        val deadline = System.currentTimeMillis() + 5000
        while (view.noteFields().size < 2 && System.currentTimeMillis() < deadline) {
            shadowOf(view.context.mainLooper).idle()
            Thread.sleep(20)
        }
        val nav = NavHostFragment.findNavController(screen)
        nav.navigate(R.id.fragment_event_list)
        screen.presenter().elements.clear()
        screen.onBackPressed()
        assertEquals(R.id.fragment_landing, nav.currentDestination!!.id)
    }
}
