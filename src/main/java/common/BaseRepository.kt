package common

import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import okhttp3.Response
import okhttp3.ResponseBody

/** Base of the repositories that call the backend: turns a response into its parsed body. */
open class BaseRepository {
    /** Where subclasses run their requests (o.ActivationRepository's fetch). */
    protected val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    /** Parses the body of a successful response; a failed status or a missing body throws. */
    protected fun <T> handleResponse(response: Response, parse: (ResponseBody) -> T): T {
        if (!response.isSuccessful) throw IOException("HTTP ${response.code} for ${response.request.url}")
        val body = response.body ?: throw IOException("No body for ${response.request.url}")
        return body.use(parse)
    }
}
