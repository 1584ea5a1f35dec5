package com.prirero.android.ui.livestream

import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.domain.model.livestream.LiveStreamRepositoryObject
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.ui.livestream.model.Poll
import com.prirero.android.ui.livestream.model.Question

/**
 * Declared nowhere in the first commit; written from [LiveStreamViewModel] (its `pollState`, read as
 * `Content.streamState`): what the live stream screen shows, loading until the stream came.
 */
sealed class LiveStreamUiState {
    object Loading : LiveStreamUiState()

    data class Content(
        val title: String?,
        val streamState: LiveStream.State?,
        val streamLess: Boolean,
        val url: String,
        val questions: List<Question>,
        val highlightedQuestion: Question?,
        val poll: Poll?,
        /** Shown in place of the questions while there are none. */
        val emptyQnaMessage: String?,
        val ended: Boolean
    ) : LiveStreamUiState()
}

/** The screen's state for one state of the open stream; [url] is the stream's page on the event's node. */
fun mapUiState(value: LiveStreamRepositoryObject, navDoc: WebViewNavDoc?, emptyQnaMessage: String, url: String): LiveStreamUiState {
    val stream = value.stream ?: return LiveStreamUiState.Loading
    val questions = value.questions.orEmpty()
    return LiveStreamUiState.Content(
        navDoc?.title,
        stream.state,
        stream.streamLess,
        url,
        questions,
        value.highlightedQuestion,
        value.poll,
        emptyQnaMessage.takeIf { questions.isEmpty() },
        value.ended
    )
}
