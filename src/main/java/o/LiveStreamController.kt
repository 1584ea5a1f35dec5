package o

import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.domain.model.livestream.LiveStreamRepositoryObject
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Declared nowhere in the first commit; written from [LiveStreamViewModel], which implements it, and
 * from its signals' presenter (`app.LiveStreamPresenter`, which reloads and updates it): one open
 * live stream, its state, the notices of a new poll or highlighted question, asking and answering.
 */
interface LiveStreamController : LiveStreamLoader {
    val stateFlow: StateFlow<LiveStreamRepositoryObject>
    val pollEvents: SharedFlow<Boolean>
    val questionEvents: SharedFlow<Boolean>
    fun streamState(): LiveStream.State?
    fun isStreamLess(): Boolean?
    fun setStreamId(streamId: String)
    fun stop()
    suspend fun sendQuestion(text: String, anonymous: Boolean): NetworkResult<out Any?>
    suspend fun submitAnswers(answers: List<String>): NetworkResult<out Any>?
}
