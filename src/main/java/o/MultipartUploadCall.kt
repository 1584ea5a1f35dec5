/*
 * Uploads one multipart part plus a list of further parts to a given path, and wraps the reply in
 * a NetworkResult holding either the success body or the error body with its status.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.MultipartBody
import app.ApiRepository

internal class MultipartUploadCall(
    private val repository: ApiRepository,
    private val path: String,
    private val part: MultipartBody.Part,
    private val parts: List<MultipartBody.Part>
) {
    suspend fun execute(): NetworkResult<Any> {
        return try {
            val response = repository.api.multipartUpload(path, part, parts)
            if (response.isSuccessful) {
                NetworkResult.Success(response.body()!!)
            } else {
                NetworkResult.Error(
                    IOException(response.errorBody()?.string()),
                    response.raw().code
                )
            }
        } catch (e: CancellationException) {
            // This must come before the generic catch, because CancellationException is itself an
            // Exception and would otherwise be reported as a failed upload instead of cancelling
            // the coroutine.
            throw e
        } catch (e: Exception) {
            // Any other Exception, from the network or from parsing, becomes an Error with no status
            // code.
            NetworkResult.Error(e)
        }
    }
}
