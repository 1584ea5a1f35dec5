/*
 * Sends a body map by POST to a path with caller-given headers, and maps the reply to a
 * NetworkResult by its HTTP status.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import app.ApiRepository

internal class PostWithHeadersCall(
    private val repository: ApiRepository,
    private val path: String,
    private val headers: Map<String, Any?>,
    private val body: Map<String, Any?>
) {
    suspend fun execute(): NetworkResult<Any> {
        return try {
            val response = repository.api.postWithHeaders(path, headers, body)
            if (response.isSuccessful) {
                // A 2xx reply with a null body makes the !! throw a NullPointerException, which
                // the catch below reports as an Error with no status code.
                NetworkResult.Success(response.body()!!)
            } else {
                NetworkResult.Error(
                    IOException(response.errorBody()?.string()),
                    response.raw().code
                )
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }
}
