/*
 * Sends tags under a key through the API's sendTagsByKey call and reports the outcome as a
 * NetworkResult, with the body, the failure text and HTTP code, or the caught exception.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

internal class SendTagsByKeyRequest(
    private val enclosingClass: EventApiRepository,
    private val key: String,
    private val tags: Map<String, Any>
) {
    suspend fun execute() : NetworkResult<Any> {
        return try {
            val response = enclosingClass.api.sendTagsByKey(key, tags)
            if (response.isSuccessful) {
                val body: Any = response.body()!!
                NetworkResult.Success(body)
            } else {
                // If errorBody is null, the IOException has a null message.
                NetworkResult.Error(
                    IOException(response.errorBody()?.string()),
                    response.raw().code
                )
            }
        } catch (e: CancellationException) {
            // Cancellation passes through untouched, and every other exception becomes an Error.
            throw e
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }
}
