/*
 * Starts a live-stream view model whose active event points its node URL at the StubServer, and
 * waits for the poll execution to arrive. It then runs the poll dialog's cancel and confirm
 * actions against a PollDialogState, invoking each as a function. Confirm submits through
 * PollActions on an IO scope, so its result is awaited by polling the view model's state.
 */
package app

import android.app.Application
import android.os.Looper
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.ui.livestream.model.PollAnswer
import com.prirero.android.ui.livestream.model.Type
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import o.LiveStreamViewModel
import o.PlayerRepository
import o.PollUiState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import shared.AppGraph
import stubserver.StubServer

/**
 * The live-stream poll's confirm dialog: confirming hides dialog and poll and submits the chosen
 * answer to the stand-in node; cancelling hides only the dialog.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PollDialogActionsTest {

    @After
    fun tearDown() {
        AppGraph.eventSession().activeEvent = null
        // the opened stream's crash keys outlive the test otherwise
        GlassRemoteControl.getInstance().core.controller.customKeys.keys.removeAll(setOf("session", "liveStreamId"))
    }

    /**
     * Idles the main looper and sleeps 20 ms between checks, for up to 10 seconds, then asserts. A
     * condition that is never met fails the test instead of hanging it.
     */
    private fun until(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    @Test
    fun confirmSubmitsTheChosenAnswerAndCancelKeepsThePoll() {
        AppGraph.eventSession().activeEvent = PrireRoEvent(
            "ev-expo-2027", "p1", "ev-expo-2027p1", "EXPO2027", "key", "", false, false, false, listOf("en"),
            "mix", "uuid", "pk", emptyMap(), StubServer.shared().baseUrl().removeSuffix("/"), "", "cat", emptyMap(),
            emptyMap(), emptyMap(), emptyMap(), emptyMap(), "UTC", "live", false, false, emptyMap(), "anon-1"
        )
        PlayerRepository.setup(RuntimeEnvironment.getApplication())
        val controller = LiveStreamViewModel()
        controller.setStreamId("ls-keynote")
        // setStreamId loads the stream off the test thread, so the loop waits until a poll
        // execution has been received.
        until { controller.stateFlow.value.poll?.pollExecution != null }

        val poll = PollUiState("pe-1", emptyList(), null, "Where?", listOf(PollAnswer("a-hall", "Hall"), PollAnswer("a-stage", "Stage")),
            false, 1, Type.MULTIPLE_CHOICE, null)
        val state = PollDialogState()

        state.dialogVisible.value = true
        state.pollVisible.value = true
        CancelDialogAction(state)()
        assertEquals(false, state.dialogVisible.value)
        assertEquals(true, state.pollVisible.value)

        state.dialogVisible.value = true
        // The last argument, 1, picks the answer at index 1 of the poll's list, "a-stage". That is
        // the answer the user answers are expected to hold below.
        ConfirmDialogAction(state, CoroutineScope(Dispatchers.IO), PollActions(controller, poll), 1)()
        assertEquals(false, state.dialogVisible.value)
        assertEquals(false, state.pollVisible.value)
        until { controller.stateFlow.value.poll?.userAnswers == listOf("a-stage") }
        controller.stop()
    }
}
