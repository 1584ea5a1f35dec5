package o

import android.app.Application
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import shared.AppGraph
import stubserver.StubServer

/** EventApiRepository's requests against the stand-in server (as API and as the event's node). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventApiRepositoryTest {

    @After
    fun tearDown() {
        AppGraph.eventSession().activeEvent = null
    }

    // A reaction to a stream of the active event adds a clap (or the claps sent) to the node's
    // count; an unknown stream comes back as an error with the node's status, or throws when
    // the viewer stops watching it.
    @Test
    fun reactionAddsAClapOnTheEventsNode() = runBlocking {
        AppGraph.eventSession().activeEvent = PrireRoEvent(
            "ev-expo-2027", "p1", "ev-expo-2027p1", "EXPO2027", "key", "", false, false, false, listOf("en"),
            "mix", "uuid", "pk", emptyMap(), StubServer.shared().baseUrl().removeSuffix("/"), "", "cat", emptyMap(),
            emptyMap(), emptyMap(), emptyMap(), emptyMap(), "UTC", "live", false, false, emptyMap(), "anon-1"
        )
        val repository = EventApiRepository()

        val posted = PostReactionRequest(repository, "ls-panel").execute() as NetworkResult.Success
        assertEquals(4, (posted.data as Map<*, *>)["claps"])
        val unknown = PostReactionRequest(repository, "ls-none").execute() as NetworkResult.Error
        assertEquals(404, unknown.httpCode)
        val claps = PostReactionLambda(2, repository, "ls-panel").invoke() as NetworkResult.Success
        assertEquals(6, (claps.data as Map<*, *>)["claps"])
        assertTrue(runCatching { StopWatchingLambda(repository, "ls-none").invoke() }.exceptionOrNull() is retrofit2.HttpException)
    }

    // Tags under a key: sent tags merge into the key's, put tags replace them.
    @Test
    fun tagsMergeAndReplaceUnderAKey() = runBlocking {
        StubServer.shared()
        val repository = EventApiRepository()
        SendKeyRequest(repository, "device-1").execute()
        SendTagMapRequest(repository, "device-1", mapOf("lang" to "en")).execute()
        val merged = SendTagsByKeyRequest(repository, "device-1", mapOf("track" to "ai")).execute()
        assertEquals(mapOf("lang" to "en", "track" to "ai"), (merged as NetworkResult.Success).data)
        val replaced = PutTagsRequest(repository, "device-1", mapOf("track" to "web")).execute()
        assertEquals(mapOf("track" to "web"), (replaced as NetworkResult.Success).data)
    }

    // A response's rows are written with each row's value and doc merged in; no response, no JSON.
    @Test
    fun responseRowsAreMergedBeforeWriting() {
        val repository = EventApiRepository()
        val rows = mapOf("response" to mapOf("rows" to listOf(mapOf("id" to "n1", "value" to mapOf("a" to 1), "doc" to mapOf("a" to 2)))))
        assertTrue(ParseResponseRows(rows, repository).execute()!!.contains("\"a\":2"))
        assertNull(ParseResponseRows(mapOf("other" to 1), repository).execute())
    }
}
