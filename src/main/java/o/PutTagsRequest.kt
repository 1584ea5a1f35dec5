package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException

internal class PutTagsRequest(
    private val enclosingClass: EventApiRepository,
    private val key: String,
    private val tags: Map<String, Any>
) {
    suspend fun execute(): NetworkResult<Any> {
        return try {
            val response = enclosingClass.api.putTags(key, tags)
            if (response.isSuccessful) {
                val responseBody = response.body()
                // A successful response without a body throws here and is caught below, losing the
                // status code.
                NetworkResult.Success(responseBody!!)
            } else {
                // Handle error response
                val errorBody = response.errorBody()?.string()
                // Only this path carries the HTTP status code; caught exceptions return an Error
                // without one.
                NetworkResult.Error(
                    exception = IOException(errorBody),
                    httpCode = response.raw().code
                )
            }
        } catch (e: Exception) {
            // General exception handling
            NetworkResult.Error(e)
        }
    }
}
