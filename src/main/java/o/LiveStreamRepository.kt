package o

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.livestream.model.InitialState
import com.prirero.android.ui.livestream.model.Interaction
import com.prirero.android.ui.livestream.model.PollExecution
import com.prirero.android.ui.livestream.model.Question

/**
 * A live stream on the event's node: the stream, its questions and running poll, asking a question,
 * answering a poll, and watching (the audience count).
 */
interface LiveStreamRepository {
    /** The receiver that [FetchLambda], [ReportEventLambda] and [ReportStreamIdLambda] look up. */
    val searchReceivers: SearchReceivers
    suspend fun fetchLiveStream(event: PrireRoEvent, liveStreamId: String): NetworkResult<LiveStream>
    suspend fun fetchQuestions(event: PrireRoEvent, liveStreamId: String): NetworkResult<List<Question>>
    suspend fun fetchInitialState(event: PrireRoEvent, liveStreamId: String): NetworkResult<InitialState>
    suspend fun postQuestion(event: PrireRoEvent, liveStreamId: String, question: String, anonymous: Boolean): NetworkResult<Any?>
    suspend fun submitPoll(event: PrireRoEvent, liveStreamId: String, pollId: String, answers: List<String>): NetworkResult<PollExecution>
    suspend fun startWatching(event: PrireRoEvent, liveStreamId: String): NetworkResult<Interaction>
    fun stopWatching(event: PrireRoEvent, liveStreamId: String)
}
