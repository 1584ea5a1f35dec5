/*
 * Posts a token and params map on the handler's dispatcher, returning any outcome as a
 * NetworkResult.
 */
package o

import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.withContext
import java.io.IOException

internal suspend fun RequestHandler.postJsonRequest(token: String, params: Map<String, Any?>): NetworkResult<Any?>? {
  return withContext(dispatcher) {
    try {
      // Params go out as given; buildParams adds no client details here.
      val response = api.postJson(token, params)
      if (response.isSuccessful) {
        NetworkResult.Success(response.body()!!)
      } else {
        NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
      }
    } catch (e: Exception) {
      NetworkResult.Error(e)
    }
  }
}
