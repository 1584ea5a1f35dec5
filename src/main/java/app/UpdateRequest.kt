/*
 * Passes path, data and headers unchanged to api.update and wraps the response in a NetworkResult.
 */
package app

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

suspend fun ApiRepository.updateRequest(path: String, data: Map<String, Any>, headers: Map<String, Any>): NetworkResult<*> {
    return try {
        val response = api.update(path, data, headers)

        if (response.isSuccessful) {
            NetworkResult.Success(response.body()!!)
        } else {
            // For a 409 response this yields Error with code 409, and the IOException message is
            // the error body text, or null if there is none.
            NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
        }
    } catch (exception: CancellationException) {
        throw exception
    } catch (exception: Exception) {
        NetworkResult.Error(exception)
    }
}
