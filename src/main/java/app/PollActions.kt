package app

import o.LiveStreamController
import com.prirero.android.models.result.NetworkResult
import o.PollUiState

/**
 * Declared nowhere in the first commit; written from its caller (`ConfirmDialogAction`): the poll
 * that the confirm dialog answers and the live stream that takes the answer.
 */
class PollActions(private val controller: LiveStreamController, private val poll: PollUiState) {

    companion object {
        /** Submits the poll's answer at [index] as this user's answer. */
        @JvmStatic
        suspend fun submitAnswer(actions: PollActions, index: Int): NetworkResult<out Any>? =
            actions.controller.submitAnswers(listOf(actions.poll.answers[index].id))
    }
}
