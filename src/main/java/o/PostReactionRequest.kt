/*
 * Posts a reaction for one live stream to the event's node and wraps the outcome in a
 * NetworkResult: the body on success, the error text and HTTP code on failure, or any thrown
 * exception.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

internal class PostReactionRequest(
    private val enclosingClass: EventApiRepository,
    private val streamId: String
) {
    suspend fun execute() = try {
        val nodeUrl = enclosingClass.event.nodeUrl
        val eid = enclosingClass.event.eid
        // For example, eid "e1" and stream "s9" give /api/v1/eid/e1/log/live-stream/s9/reactions,
        // appended to nodeUrl.
        val path = String.format("/api/v1/eid/%s/log/live-stream/%s/reactions", eid, streamId)
        val url = nodeUrl + path
        val response = enclosingClass.api.postReaction(url)
        if (response.isSuccessful) {
            // An empty successful body makes !! throw, which the generic catch reports as an
            // Error.
            NetworkResult.Success(response.body()!!)
        } else {
            NetworkResult.Error(
                IOException(response.errorBody()?.string()),
                response.raw().code
            )
        }
    } catch (e: CancellationException) {
        // Rethrown so that coroutine cancellation propagates.
        throw e
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
}
