/*
 * Exercises the Room database PrireRoDB through its DAO on an in-memory instance built on the
 * Robolectric application. Main-thread queries are allowed so the suspend DAO calls can run under
 * runBlocking. One test inserts, counts, rejects a duplicate key and deletes by key. The other
 * shows that the list reader and the latest-event reader both throw IllegalArgumentException once
 * a row is stored.
 */
package com.prirero.android.domain.db

import android.app.Application
import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import com.prirero.android.domain.data.model.PrireRoEvent
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrireRoDBTest {
    /**
     * JUnit makes a new test-class instance per test, so each test gets an empty database; close
     * shuts it afterwards.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), PrireRoDB::class.java)
        .allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    /**
     * Only the third value changes between rows, and it is what the duplicate check and
     * deleteEvent key on.
     */
    private fun event(id: String) = PrireRoEvent(
        "e1", "p1", id, "ACT1", "key", "https://example.com/e.png", false, false, false, listOf("en"),
        "mix", "uuid", "pk", mapOf("v" to 1), "https://node", "", "cat", emptyMap(), emptyMap(), emptyMap(),
        emptyMap(), mapOf("email" to "a@b.c"), "UTC", "live", false, false, emptyMap(), "anon"
    )

    @Test
    fun eventsAreStoredUpdatedAndDeletedThroughTheGeneratedSchema() = runBlocking {
        val dao = db.openHelper()
        dao.insertEvent(event("e1p1"))
        dao.insertEvent(event("e2p1"))
        assertEquals(2, dao.countEvents())
        // a second row with the same key violates the primary key of the events table
        assertThrows(Exception::class.java) { runBlocking { dao.insertEvent(event("e1p1")) } }
        dao.deleteEvent("e1p1")
        assertEquals(1, dao.countEvents())
    }

    @Test
    fun readingEventsStopsAtTheReadersHiddenColumnName() = runBlocking {
        val dao = db.openHelper()
        dao.insertEvent(event("e1p1"))
        // EventListLoader2 looks the first column up under an emptied name ("" for `eid`)
        assertThrows(IllegalArgumentException::class.java) { runBlocking { dao.getEvents() } }
        // so does the one-event reader PrireRoEventLoader (getLatestEvent)
        assertThrows(IllegalArgumentException::class.java) { runBlocking { dao.getLatestEvent() } }
        // Ends the block with Unit so runBlocking returns Unit, as a JUnit test method must,
        // rather than the throwable assertThrows returns.
        Unit
    }
}
