package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import app.ApiRepository

internal class PostEncodedCall(
    private val repository: ApiRepository,
    private val encoded: Boolean,
    private val path: String,
    private val params: Map<String, Any?>
) {
    suspend fun execute(): NetworkResult<Any> {
        return try {
            // The path is encoded only when the flag is set; params are always passed through
            // unchanged.
            val finalPath = if (encoded) ApiRepository.Companion.encodeString(path) else path
            val response = repository.api.postEncoded(finalPath, params)
            if (response.isSuccessful) {
                // A null success body throws here and is reported as an Error.
                NetworkResult.Success(response.body()!!)
            } else {
                NetworkResult.Error(
                    IOException(response.errorBody()?.string()),
                    response.raw().code
                )
            }
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }
}
