/*
 * Wraps api.load, which takes only a path and headers, in a NetworkResult, handling success, error
 * and cancellation the same way fetchRequest does.
 */
package app

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

suspend fun ApiRepository.loadRequest(path: String, headers: Map<String, Any>): NetworkResult<*> {
    return try {
        val response = api.load(path, headers)

        if (response.isSuccessful) {
            // A successful response with a null body makes !! throw, and the general catch below
            // turns that into Error with the thrown exception.
            NetworkResult.Success(response.body()!!)
        } else {
            NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
        }
    } catch (exception: CancellationException) {
        throw exception
    } catch (exception: Exception) {
        NetworkResult.Error(exception)
    }
}
