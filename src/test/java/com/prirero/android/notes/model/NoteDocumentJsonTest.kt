package com.prirero.android.notes.model

import android.app.Application
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import o.ApiClient
import o.NoteDocumentMappedFlow
import o.NoteDocumentTypeRef
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/**
 * A stored note as the note screen loads it (its nav doc's enum data source, from the stand-in
 * server) and as the save script gets it back: its timestamps and type keep their JSON names.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NoteDocumentJsonTest {

    @Test
    fun storedNoteReadsAndWritesItsFields() {
        StubServer.shared()
        val mapper = ObjectMapperFactory.getObjectMapper()
        val json = runBlocking { ApiClient().request("GET", "notes/note-1") }
        val note = mapper.convertValue(mapper.readTree(json).path("ds").path("source"), NoteDocument::class.java)

        assertEquals(listOf("Keynote: ship smaller releases", "Ask about the beta dates"),
            note.noteElements!!.map { (it as NoteDocument.TextNoteElement).text })
        assertEquals(NoteDocument.NoteElement.Type.TEXT, note.noteElements!![0].type)
        val written = mapper.convertValue(note, Map::class.java)
        assertEquals(listOf(1765800000L, 1765803600L, "note", "pid-ada"),
            listOf("timestamp", "timestamp_edited", "fp_type", "fp_owner").map { (written[it] as? Number)?.toLong() ?: written[it] })
    }

    // A stored-note flow may emit null (nothing stored): that item is skipped, the next note still decodes.
    @Test
    fun aNullStoredNoteIsSkipped() {
        val notes = runBlocking {
            NoteDocumentMappedFlow(flowOf(null, """{"_id": "note-1", "body": "Hello"}"""), NoteDocumentTypeRef()).toList()
        }
        assertEquals(listOf("Hello"), notes.map { it.content })
    }
}
