/*
 * Sends a web request through the bridge's handler, choosing the call by HTTP method, and turns
 * the awaited NetworkResult into a WebResourceResponse or null. A successful body is read fully as
 * text and rewrapped as UTF-8 with the given mimeType. Image types and bodies with no content type
 * yield null. JSON bodies are also parsed and passed to the app scripts executor. Failures are
 * logged and yield null.
 */
package o

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import java.io.BufferedReader
import kotlin.io.readText
import kotlin.io.use
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import okhttp3.ResponseBody
import common.AppLog.logError

class ResourceResponseFetcher(
    private val mimeType: String,
    private val originalUrl: String,
    private val url: String,
    private val request: WebResourceRequest,
    private val outer: WebViewBridge,
    private val requestData: WebViewBridge.RequestData?,
    private val receiver: WebViewBridge.RequestInterceptor,
) {
    /**
     * A successful response body is consumed here as one string, so the body stream cannot be read
     * again after this.
     */
    private suspend fun Deferred<NetworkResult<*>?>.awaitReturn(): WebResourceResponse? {
        val networkResult = await()

        val result: WebResourceResponse? = when (networkResult) {
            is NetworkResult.Success -> {
                val responseBody = networkResult.data as ResponseBody

                var responseString: String
                // use closes the reader, and with it the body stream, once readText has read to
                // the end.
                BufferedReader(responseBody.byteStream().reader()).use {
                    responseString = it.readText()
                }

                // The branch keys on the subtype only, so "application/json" matches "json".
                return when (responseBody.contentType()?.subtype) {
                    // Images are left to the WebView itself
                    "gif", "png", "svg", "jpeg" -> null
                    "json" -> {
                        // The map cast is unchecked, and malformed JSON throws out of this method
                        // instead of returning null.
                        val parsed: Map<String, Any> =
                            ObjectMapperFactory.getObjectMapper()
                                .readValue(responseString, Map::class.java)
                                .let { it as Map<String, Any> }

                        internal.ServiceLocator.getAppScriptsExecutor().handleEvents(parsed)

                        // The original stream is already consumed, so the response is rebuilt from
                        // the saved string.
                        return WebResourceResponse(
                            mimeType,
                            "UTF-8",
                            responseString.byteInputStream()
                        )
                    }
                    null -> null
                    else -> WebResourceResponse(
                        mimeType,
                        "UTF-8",
                        responseString.byteInputStream()
                    )
                }
            }
            null -> null
            else -> {
                // Any non-null result that is not Success is treated as an Error.
                val error = networkResult as NetworkResult.Error
                logError(
                    error.exception,
                    "Unable to process url: \n $originalUrl \n $url,\n" +
                            " error code: ${error.httpCode}"
                )
                null
            }
        }

        return result
    }

    /**
     * The request is started with async in the caller's scope and awaited at once, so this
     * suspends until the response exists.
     */
    suspend fun CoroutineScope.fetch(): WebResourceResponse? {
        val deferred = async {
            when (request.method) {
                "POST" -> requestData?.run {

                    // Profile photo uploads take a separate path
                    if (request.url.lastPathSegment == "upload-photo")
                        // The upload check uses the request's own last path segment, but the
                        // upload goes to url.
                        return@async receiver.uploadPhoto(url)

                    outer.handler.post(url, body, params)
                }
                "PUT" -> {
                    // With eid "42", a url ending "/events/42" contains it and resets the helper
                    // first, while a null event or eid skips the reset.
                    if (outer.state.currentEvent?.eid?.let { url.contains(it) } ?: false)
                        outer.helper.reset()

                    requestData?.run { outer.handler.put(url, body, params) }
                }
                else -> outer.handler.get(url, requestData?.params ?: emptyMap())
            }
        }

        return deferred.awaitReturn()
    }
}
