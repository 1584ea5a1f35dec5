package com.prirero.android.domain.model.livestream

import com.prirero.android.ui.livestream.model.Interaction
import com.prirero.android.ui.livestream.model.Poll
import com.prirero.android.ui.livestream.model.Question

/**
 * Declared nowhere in the first commit; written from its callers (the live stream view model): what
 * one open live stream shows, its stream, audience, questions (and the highlighted one), running poll,
 * and whether it ended. Empty until a stream id is set.
 */
data class LiveStreamRepositoryObject(
    val streamId: String? = null,
    val stream: LiveStream? = null,
    val interaction: Interaction? = null,
    val questions: List<Question>? = null,
    val highlightedQuestion: Question? = null,
    val poll: Poll? = null,
    val ended: Boolean = false,
    val hardRelease: Boolean = false,
)
