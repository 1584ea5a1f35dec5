/*
 * Builds the reaction url from the owner's event and the stream id, sends claps as a query
 * parameter with an empty body, and maps the response to a NetworkResult.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

// Sends the given number of claps as a reaction to a live stream.
class PostReactionLambda(
    private val claps: Int,
    private val owner: EventApiRepository,
    private val streamId: String
) {

    suspend fun invoke() = owner.run {
        val response = try {
            // For example, eid 7 and streamId abc give
            // /api/v1/eid/7/log/live-stream/abc/reactions, which is then appended to the node url.
            val path = String.format("/api/v1/eid/%s/log/live-stream/%s/reactions", event.eid, streamId)
            val url = event.nodeUrl + path
            val query = mutableMapOf("claps" to claps)
            api.sendRequest(url, query, emptyMap())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return@run NetworkResult.Error(e)
        }

        return@run try {
            // Non-success statuses keep the error body text and the HTTP code in the Error.
            if (response.isSuccessful) {
                NetworkResult.Success(response.body()!!)
            } else NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }
}
