/*
 * Sends params by POST to a path through whichever ApiService the caller supplies, either directly
 * or taken from a repository or request handler. The path is optionally passed through
 * ApiRepository.encodeString first.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import app.ApiRepository
import app.ApiService

internal class PostEncodedCall(
    private val api: ApiService,
    private val encoded: Boolean,
    private val path: String,
    private val params: Map<String, Any?>
) {
    constructor(repository: ApiRepository, encoded: Boolean, path: String, params: Map<String, Any?>) :
        this(repository.api, encoded, path, params)

    /** The same POST through a request handler's API (`ReflectiveUploadSuspendLambda`). */
    constructor(handler: RequestHandler, encoded: Boolean, path: String, params: Map<String, Any?>) :
        this(handler.api, encoded, path, params)

    suspend fun execute(): NetworkResult<Any> {
        return try {
            // With encoded false the path goes out as given. Encoding runs inside the try, so a
            // failure there also becomes an Error.
            val finalPath = if (encoded) ApiRepository.Companion.encodeString(path) else path
            val response = api.postEncoded(finalPath, params)
            if (response.isSuccessful) {
                NetworkResult.Success(response.body()!!)
            } else {
                // For example, a 500 reply whose error body reads oops yields
                // Error(IOException("oops"), 500). With no error body, the IOException has a null
                // message.
                NetworkResult.Error(
                    IOException(response.errorBody()?.string()),
                    response.raw().code
                )
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }
}
