/*
 * Sends one request through the owner's api and converts the outcome to a NetworkResult, passing
 * cancellation through unchanged.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

// Sends a request with an optional query map and a body map, wrapping the outcome in a NetworkResult.
class SendRequestWithMapsLambda(
    private val owner: EventApiRepository,
    private val url: String,
    private val query: Map<String, Any>?,
    private val body: Map<String, Any>
) {

    suspend fun invoke() = owner.run {
        val response = try {
            // A null query is sent as an empty map, so the api always receives a non-null query.
            api.sendRequest(url, query.orEmpty(), body)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return@run NetworkResult.Error(e)
        }

        return@run try {
            if (response.isSuccessful) {
                // An unsuccessful status yields Error with the error body text and the raw HTTP
                // code.
                NetworkResult.Success(response.body()!!)
            } else NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }
}
