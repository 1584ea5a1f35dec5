/*
 * Sends the caller's data through api.submit with headers taken from the app configuration, the
 * language and the device, and wraps the response in a NetworkResult.
 */
package app

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

suspend fun ApiRepository.submitRequest(path: String, data: Map<String, Any>): NetworkResult<*> {
    return try {
        // AppInfoProvider.config() is called once for each header and is not cached. Because this
        // runs inside try, any failure here is returned as Error.
        val headers = mapOf<String, Any>(
            "branding" to AppInfoProvider.config().branding,
            "scheme" to AppInfoProvider.config().scheme,
            "language" to LanguageProvider.language(),
            "deviceId" to AppInfoProvider.config().deviceId
        )
        val response = api.submit(path, data, headers)

        if (response.isSuccessful) {
            NetworkResult.Success(response.body()!!)
        } else {
            NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
        }
    } catch (exception: CancellationException) {
        throw exception
    } catch (exception: Exception) {
        NetworkResult.Error(exception)
    }
}
