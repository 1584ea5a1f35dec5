/*
 * Sends a key through the repository's API and maps the response to a NetworkResult.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

internal class SendKeyRequest(
    private val enclosingClass: EventApiRepository,
    private val key: String
) {
    suspend fun execute() = try {
        val response = enclosingClass.api.sendKey(key)
        if (response.isSuccessful) {
            // A successful but empty body makes !! throw, and the call ends in the generic Error
            // branch.
            val body: Any = response.body()!!
            NetworkResult.Success(body)
        } else {
            NetworkResult.Error(
                IOException(response.errorBody()?.string()),
                response.raw().code
            )
        }
    } catch (e: CancellationException) {
        // Rethrown so that cancellation propagates instead of becoming an Error result.
        throw e
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
}
