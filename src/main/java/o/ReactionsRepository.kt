package o

import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.livestream.model.Reactions
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Declared nowhere in the first commit: the reactions of a live stream on the active event's node,
 * as [ClapsFetchLambda] reads them (its request runs on [dispatcher]).
 */
class ReactionsRepository(
    val eventHolder: EventHolder = Defaults.eventHolder(),
    val api: LiveStreamApi = AppComponents.liveStreamService,
    val dispatcher: CoroutineDispatcher = Dispatchers.IO,
)

/** The repository's request for a stream's reactions ([ClapsFetchLambda] hands no continuation in). */
@Suppress("UNUSED_PARAMETER")
class `ReactionsRepository$16`(
    completion: Continuation<*>?,
    private val repository: ReactionsRepository,
    private val streamId: String,
) : suspend (CoroutineScope) -> NetworkResult<*> {
    override suspend fun invoke(scope: CoroutineScope): NetworkResult<Reactions> = try {
        val event = repository.eventHolder.event
        val url = event.nodeUrl + String.format("/api/v1/eid/%s/live-stream/%s/reactions", event.eid, streamId)
        val response = repository.api.getReactions(url)
        if (response.isSuccessful) NetworkResult.Success(response.body()!!)
        else NetworkResult.Error(exception = IOException(response.errorBody()?.string()), httpCode = response.code())
    } catch (error: CancellationException) {
        throw error
    } catch (error: Exception) {
        NetworkResult.Error(exception = error)
    }
}
