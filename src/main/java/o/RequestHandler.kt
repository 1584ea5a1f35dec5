package o

import app.ApiService as ActivationApi
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import common.AppLog
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import java.util.LinkedHashMap
import java.util.Locale
import java.util.TimeZone

internal class RequestHandler private constructor(
    val api: ActivationApi,
    val dispatcher: CoroutineDispatcher
) {
    /**
     * Network calls run on Dispatchers.IO unless another dispatcher is supplied.
     */
    constructor(api: ActivationApi) : this(api, Dispatchers.IO)

    companion object {
        /** Parses the optional JSON options and adds the client's platform, time zone, language and version. */
        @JvmStatic
        @Throws(JsonProcessingException::class)
        fun buildParams(json: String?): MutableMap<String?, Any?> {
            // A null json, or JSON that parses to null, starts from an empty map.
            val options: MutableMap<String?, Any?>? = if (json == null) {
                null
            } else {
                ObjectMapperFactory.getObjectMapper()
                    .readValue(
                        json,
                        object : TypeReference<MutableMap<String?, Any?>?>() {
                        }
                    )
            }
            // The parsed map is returned, and the keys below overwrite any caller values with the
            // same names.
            val params: MutableMap<String?, Any?> =
                (if (options != null) options else LinkedHashMap())
            params["platform"] = "android"
            params["env"] = "native"
            // Stores the TimeZone object itself, not its ID string.
            params["timezone"] = TimeZone.getDefault()
            params["lang"] = Locale.getDefault().toLanguageTag()
            params["version"] = "2.14.1"
            return params
        }

        /**
         * A tagged request's result, as `NetworkResultHandler` hands it on once its check passes. No file says more
         * than that it reaches the handler, so the behaviour is chosen: the outcome is logged under the tag, an error
         * with its HTTP code and exception, the request's options with it.
         */
        @JvmStatic
        fun handleResult(handler: RequestHandler, tag: String?, options: Map<*, *>?, result: NetworkResult<*>?) {
            when (result) {
                is NetworkResult.Error -> AppLog.error("request $tag failed (${result.httpCode})", options, result.exception)
                is NetworkResult.Success -> AppLog.debug("request $tag succeeded", options)
                else -> AppLog.debug("request $tag: $result")
            }
        }
    }
}

/** A request handler over this API, on Dispatchers.IO (as `ReflectiveUploadSuspendLambda` takes it). */
internal fun ActivationApi.requestHandler(): RequestHandler = RequestHandler(this)
