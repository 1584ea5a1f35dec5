/*
 * Sends a parameter map by POST to a path and returns Success with the body for any 2xx status, or
 * Error otherwise.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import app.ApiRepository

internal class PostWithParamsCall(
    private val repository: ApiRepository,
    private val path: String,
    private val params: Map<String, Any?>
) {
    suspend fun execute(): NetworkResult<Any> {
        return try {
            val response = repository.api.postWithParams(path, params)
            if (response.isSuccessful) {
                NetworkResult.Success(response.body()!!)
            } else {
                NetworkResult.Error(
                    IOException(response.errorBody()?.string()),
                    response.raw().code
                )
            }
        } catch (e: CancellationException) {
            // Cancellation must reach the caller's coroutine, so it is rethrown here rather than
            // turned into an Error by the catch below.
            throw e
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }
}
