/*
 * Runs a patch call on the handler's dispatcher and folds every outcome into a NetworkResult
 * instead of throwing.
 */
package o

import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.withContext
import retrofit2.Response
import java.io.IOException

internal suspend fun RequestHandler.patchRequest(
  endpoint: String,
  params: String?,
  fields: Map<String, Any?>?,
): NetworkResult<Any?>? {
  return withContext(dispatcher) {
    try {
      // Parse errors in the params JSON are caught below and returned as an Error without an HTTP
      // code.
      val actualParams: Map<String?, Any?> = RequestHandler.buildParams(params)
      val formResponse: Response<String?> = api.patch(endpoint, actualParams, fields)
      if (formResponse.isSuccessful) {
        NetworkResult.Success(formResponse.body())
      } else {
        NetworkResult.Error(IOException(formResponse.errorBody()?.string()), formResponse.raw().code)
      }
    } catch (e: Exception) {
      NetworkResult.Error(e)
    }
  }
}
