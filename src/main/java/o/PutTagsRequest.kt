package o

import com.prirero.android.models.result.NetworkResult
import retrofit2.Response
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

internal class PutTagsRequest(
    private val putTags: suspend (String, Map<String, Any>) -> Response<Any>,
    private val key: String,
    private val tags: Map<String, Any>
) {
    constructor(enclosingClass: EventApiRepository, key: String, tags: Map<String, Any>) :
        this(enclosingClass.api::putTags, key, tags)

    /** The same PUT by path through a request handler's API (`ReflectiveReadSuspendLambda`). */
    constructor(handler: RequestHandler, path: String, tags: Map<String, Any>) :
        this(handler.api::putTags, path, tags)

    suspend fun execute(): NetworkResult<Any> {
        return try {
            val response = putTags(key, tags)
            if (response.isSuccessful) {
                val responseBody = response.body()
                // A successful response without a body is reported as a success carrying Unit.
                NetworkResult.Success(responseBody ?: Unit)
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
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // General exception handling
            NetworkResult.Error(e)
        }
    }
}
