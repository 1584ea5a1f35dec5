/*
 * Declares the asynchronous operations a live stream screen uses for one event: loading its
 * interaction, initial state and stream by agenda id, listing questions by stream id, executing a
 * poll and voting on a question. Each result is wrapped in a NetworkResult.
 */
package app

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.livestream.model.InitialState
import com.prirero.android.ui.livestream.model.Interaction
import com.prirero.android.ui.livestream.model.PollExecution
import com.prirero.android.ui.livestream.model.Question

interface LiveStreamDataSource {

    /**
     * The nullable return lets an implementation give no result at all, which is different from a
     * failed NetworkResult.
     */
    suspend fun getInteraction(event: PrireRoEvent, agendaId: String): NetworkResult<Interaction>?

    suspend fun getInitialState(event: PrireRoEvent, agendaId: String): NetworkResult<InitialState>

    suspend fun getLiveStream(event: PrireRoEvent, agendaId: String): NetworkResult<LiveStream>

    suspend fun getQuestions(event: PrireRoEvent, streamId: String): NetworkResult<List<Question>>

    suspend fun executePoll(
        event: PrireRoEvent,
        streamId: String,
        pollId: String,
        optionIds: List<String>
    ): NetworkResult<PollExecution>

    /**
     * This is not a suspend function and returns nothing, so a caller gets no result or outcome
     * back from it.
     */
    fun dispatch(event: PrireRoEvent, pollId: String)

    suspend fun voteQuestion(
        event: PrireRoEvent,
        streamId: String,
        questionId: String,
        voted: Boolean
    ): NetworkResult<Any>

}
