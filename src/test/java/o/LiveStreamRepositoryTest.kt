package o

import android.app.Application
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.livestream.model.Question
import com.prirero.android.ui.livestream.model.Type
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/**
 * The live stream's questions and poll through LiveStreamRepositoryImpl as the app builds it
 * (AppComponents' service), against the stand-in server as the event's node.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveStreamRepositoryTest {

    private fun event() = PrireRoEvent(
        "ev-expo-2027", "p1", "ev-expo-2027p1", "EXPO2027", "key", "", false, false, false, listOf("en"),
        "mix", "uuid", "pk", emptyMap(), StubServer.shared().baseUrl().removeSuffix("/"), "", "cat", emptyMap(),
        emptyMap(), emptyMap(), emptyMap(), emptyMap(), "UTC", "live", false, false, emptyMap(), "anon-1"
    )

    // Opening the stream gives its state, its highlighted question and running poll; an asked
    // question joins the list; a poll answer is taken, an answer the poll does not offer is refused.
    @Test
    fun questionsAndPollOfALiveStream() = runBlocking {
        val event = event()
        val repository = LiveStreamRepositoryImpl()

        val stream = repository.fetchLiveStream(event, "ls-keynote") as NetworkResult.Success
        assertEquals(LiveStream.State.LIVE, stream.data.state)
        val opened = (repository.fetchInitialState(event, "ls-keynote") as NetworkResult.Success).data
        assertEquals(Question.Status.highlighted, opened.questions!!.single().status)
        assertEquals(Type.MULTIPLE_CHOICE, opened.poll!!.pollExecution!!.type)

        assertTrue(repository.postQuestion(event, "ls-keynote", "Is there a recording?", true) is NetworkResult.Success)
        val questions = (repository.fetchQuestions(event, "ls-keynote") as NetworkResult.Success).data
        assertEquals("Is there a recording?", questions.last().question)

        val answered = repository.submitPoll(event, "ls-keynote", "pe-1", listOf("a-booth")) as NetworkResult.Success
        assertFalse(answered.data.resultsReleased)
        val refused = repository.submitPoll(event, "ls-keynote", "pe-1", listOf("a-nowhere")) as NetworkResult.Error
        assertEquals(400, refused.httpCode)
    }
}
