/*
 * Issues one query request through the owner's api and maps the reply: success gives Success with
 * the body, and failures give Error.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

// Sends a request with a query map, wrapping the outcome in a NetworkResult.
class RequestWithQueryLambda(
    private val owner: EventApiRepository,
    private val url: String,
    private val query: Map<String, Any>
) {

    suspend fun invoke() = owner.run {
        val response = try {
            api.requestWithQuery(url, query)
        } catch (e: CancellationException) {
            // Cancellation is rethrown rather than wrapped.
            throw e
        } catch (e: Exception) {
            return@run NetworkResult.Error(e)
        }

        // Any exception while reading the response, including a null success body, is also
        // returned as Error.
        try {
            if (response.isSuccessful) {
                NetworkResult.Success(response.body()!!)
            } else NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }
}
