/*
 * Passes path, data and headers straight to api.fetch and turns every outcome into a
 * NetworkResult, letting only coroutine cancellation escape.
 */
package app

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

suspend fun ApiRepository.fetchRequest(path: String, data: Map<String, Any>, headers: Map<String, Any>): NetworkResult<*> {
    return try {
        val response = api.fetch(path, data, headers)

        if (response.isSuccessful) {
            NetworkResult.Success(response.body()!!)
        } else {
            NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
        }
    } catch (exception: CancellationException) {
        // CancellationException is an Exception, so this catch must come before the general one,
        // or a cancelled call would be returned as Error.
        throw exception
    } catch (exception: Exception) {
        NetworkResult.Error(exception)
    }
}
