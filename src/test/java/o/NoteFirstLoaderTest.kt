/*
 * Stores a note's JSON under its path in the repository's HTTP storage. It runs the loader once
 * into a collector that records each emission, then checks that exactly one note came out, with
 * the body as content and parent_doc_id as parentDocId.
 */
package o

import android.app.Application
import com.prirero.android.notes.model.NoteDocument
import core.PrireRoRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The note loader reads the note stored for its path (and the event) and emits it once, decoded. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NoteFirstLoaderTest {
    @Test
    fun storedNoteIsEmittedDecoded() {
        val repository = PrireRoRepository()
        repository.storage().httpService().store("notes/data/note-1", 0, "",
            """{"_id": "note-1", "body": "Keynote: ship smaller releases", "parent_doc_id": "session-keynote"}""")
        val emitted = mutableListOf<NoteDocument?>()
        // The loader is invoked directly with the collector, and runBlocking waits for it to
        // return, so emitted is complete when the asserts run.
        runBlocking { NoteFirstLoader(repository, "notes/data/note-1").invoke(FlowCollector { emitted += it }, null) }
        assertEquals(listOf("Keynote: ship smaller releases"), emitted.map { it!!.content })
        assertEquals("session-keynote", emitted.single()!!.parentDocId)
    }
}
