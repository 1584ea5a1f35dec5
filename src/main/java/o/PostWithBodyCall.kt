/*
 * Sends a payload, converted to a map by the repository, by POST together with separate params to
 * a path, and reports the reply as a NetworkResult.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import app.ApiRepository

internal class PostWithBodyCall(
    private val repository: ApiRepository,
    private val path: String,
    private val payload: Any,
    private val params: Map<String, Any?>
) {
    suspend fun execute(): NetworkResult<Any> {
        return try {
            // toMap runs inside the try, so if converting the payload throws an Exception, nothing
            // is sent and an Error without a status code is returned.
            val response = repository.api.postWithBody(
                path,
                repository.toMap(payload),
                params
            )
            if (response.isSuccessful) {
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
