/*
 * Sends a form post on the handler's dispatcher, merging client details into the params, and
 * returns a NetworkResult rather than throwing.
 */
package o

import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.withContext
import retrofit2.Response
import java.io.IOException

internal suspend fun RequestHandler.postFormRequest(
  endpoint: String,
  params: String?,
  fields: Map<String, Any?>?,
): NetworkResult<Any?>? {
  return withContext(dispatcher) {
    try {
      val actualParams = RequestHandler.buildParams(params)
      val formResponse: Response<String> = api.postForm(endpoint, actualParams, fields)
      if (formResponse.isSuccessful) {
        // A successful response with no body throws at !! and the catch turns it into an Error.
        NetworkResult.Success(formResponse.body()!!)
      } else {
        NetworkResult.Error(IOException(formResponse.errorBody()?.string()), formResponse.raw().code)
      }
    } catch (e: Exception) {
      NetworkResult.Error(e)
    }
  }
}
