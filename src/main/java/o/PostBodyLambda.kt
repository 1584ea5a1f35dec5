/*
 * Makes one api call, then maps the response: success becomes Success with its body, and anything
 * else becomes Error.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

// Posts a body map to the given url, wrapping the outcome in a NetworkResult.
class PostBodyLambda(
    private val owner: EventApiRepository,
    private val url: String,
    private val body: Map<String, Any?>
) {

    suspend fun invoke() = owner.run {
        val response = try {
            api.postBody(url, body)
        } catch (e: CancellationException) {
            // Rethrown so cancellation stops the coroutine rather than becoming an Error result.
            throw e
        } catch (e: Exception) {
            return@run NetworkResult.Error(e)
        }

        return@run try {
            if (response.isSuccessful) {
                // A null success body throws here and is turned into Error by the catch below.
                NetworkResult.Success(response.body()!!)
            } else NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }
}
