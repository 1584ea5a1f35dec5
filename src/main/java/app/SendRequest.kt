/*
 * Sends a path with empty data through api.send, with branding and locale headers, and wraps the
 * response in a NetworkResult.
 */
package app

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import java.util.Locale

suspend fun ApiRepository.sendRequest(path: String): NetworkResult<*> {
    return try {
        val data = mapOf<String, Any>()
        // The headers are built inside try, so a failure while reading the config or the locale is
        // returned as Error rather than thrown. toLanguageTag gives BCP 47 tags such as "en-US".
        val headers = mapOf<String, Any>(
            "scheme" to AppInfoProvider.config().branding,
            "Accept-Language" to Locale.getDefault().toLanguageTag()
        )

        val response = api.send(path, data, headers)

        if (response.isSuccessful) {
            NetworkResult.Success(response.body()!!)
        } else {
            NetworkResult.Error(
                IOException(response.errorBody()?.string()),
                response.raw().code
            )
        }
    } catch (exception: CancellationException) {
        throw exception
    } catch (exception: Exception) {
        NetworkResult.Error(exception)
    }
}
