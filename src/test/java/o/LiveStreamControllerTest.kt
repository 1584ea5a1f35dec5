package o

import android.app.Application
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.livestream.model.Type
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import internal.ServiceLocator
import okhttp3.Request
import okhttp3.WebSocket
import okio.ByteString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import shared.AppGraph
import stubserver.StubServer

/**
 * The live stream's controller (LiveStreamViewModel) as the app builds it: opening a stream loads it
 * and its questions and poll from the stand-in node; the player's timed metadata reaches it through
 * its presenter (a new poll, a highlighted question); asking and answering go to the node.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveStreamControllerTest {

    @After
    fun tearDown() {
        AppGraph.eventSession().activeEvent = null
    }

    private var controllerState: () -> String = { "" }

    private fun until(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(controllerState(), condition())
    }

    private fun open(): Pair<PlayerRepository, LiveStreamViewModel> {
        AppGraph.eventSession().activeEvent = PrireRoEvent(
            "ev-expo-2027", "p1", "ev-expo-2027p1", "EXPO2027", "key", "", false, false, false, listOf("en"),
            "mix", "uuid", "pk", emptyMap(), StubServer.shared().baseUrl().removeSuffix("/"), "", "cat", emptyMap(),
            emptyMap(), emptyMap(), emptyMap(), emptyMap(), "UTC", "live", false, false, emptyMap(), "anon-1"
        )
        val player = PlayerRepository.setup(RuntimeEnvironment.getApplication())
        val controller = LiveStreamViewModel()
        controllerState = { controller.stateFlow.value.toString() }
        controller.setStreamId("ls-keynote")
        until { controller.stateFlow.value.stream != null && controller.stateFlow.value.questions != null }
        return player to controller
    }

    @Test
    fun openedStreamFollowsItsMetadataAndTakesQuestionsAndAnswers() {
        val (player, controller) = open()
        val opened = controller.stateFlow.value
        assertEquals(LiveStream.State.LIVE, controller.streamState())
        assertEquals("q-1", opened.highlightedQuestion!!.id)
        assertEquals("pe-1", opened.poll!!.pollExecution!!.id)

        // The stream's metadata (web sockets off): the poll's results are out, no question is highlighted.
        player.eventDispatcher.listeners.forEach {
            it.onMetaData(mapOf("is_live" to true, "poll" to mapOf("id" to "pe-1", "type" to "MULTIPLE_CHOICE", "results_released" to true)))
        }
        until { controller.stateFlow.value.poll?.pollExecution?.resultsReleased == true && controller.stateFlow.value.highlightedQuestion == null }

        runBlocking {
            assertTrue(controller.sendQuestion("Is there a recording?", false) is NetworkResult.Success)
            assertTrue(controller.submitAnswers(listOf("a-stage")) is NetworkResult.Success)
        }
        assertEquals(listOf("a-stage"), controller.stateFlow.value.poll!!.userAnswers)
        assertEquals(Type.MULTIPLE_CHOICE, controller.stateFlow.value.poll!!.pollExecution!!.type)

        controller.stop()
        assertTrue(player.eventDispatcher.listeners.isEmpty())
    }

    // A word cloud announced in the metadata subscribes to its results signal; while the stream is
    // live, results reach the stream only once they are released.
    @Test
    fun wordCloudResultsShowOnceReleased() {
        val (player, controller) = open()
        player.eventDispatcher.listeners.forEach {
            it.onMetaData(mapOf("poll" to mapOf("id" to "pe-2", "type" to "WORD_CLOUD")))
        }
        until { controller.stateFlow.value.poll?.pollExecution?.id == "pe-2" }

        val socket = object : WebSocket {
            override fun request() = Request.Builder().url("http://localhost/").build()
            override fun queueSize() = 0L
            override fun send(text: String) = true
            override fun send(bytes: ByteString) = true
            override fun close(code: Int, reason: String?) = true
            override fun cancel() = Unit
        }
        fun results(released: Boolean) = ServiceLocator.getSignalManager().SocketListener().onMessage(socket,
            """{"signal":{"type":"ls-keynote/word-cloud/results/pe-2","pollExecution":{"id":"pe-2","type":"WORD_CLOUD","results_released":$released}}}""")

        val notices = mutableListOf<Boolean>()
        val watching = CoroutineScope(Dispatchers.Unconfined).launch { controller.pollEvents.collect { notices += it } }
        val before = notices.size
        results(false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(before, notices.size)
        results(true)
        until { controller.stateFlow.value.poll!!.pollExecution!!.resultsReleased }
        assertEquals(before + 1, notices.size)
        watching.cancel()
        controller.stop()
    }

    // A signal sent after the socket was shut is not written to the closed socket: with no socket
    // left the manager connects again for it (here there is no active event, so nothing opens).
    @Test
    fun aSignalAfterDisconnectSkipsTheClosedSocket() {
        AppGraph.eventSession().activeEvent = null
        val signals = app.SignalManager()
        var closed = false
        val late = mutableListOf<String>()
        signals.socket = object : WebSocket {
            override fun request() = Request.Builder().url("http://localhost/").build()
            override fun queueSize() = 0L
            override fun send(text: String) = !closed.also { if (it) late += text }
            override fun send(bytes: ByteString) = !closed
            override fun close(code: Int, reason: String?) = true.also { closed = true }
            override fun cancel() = Unit
        }
        signals.disconnect("left")
        signals.send(mapOf("type" to "ping"))
        assertEquals(emptyList<String>(), late)
    }
}
