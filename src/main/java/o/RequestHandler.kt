package o

import app.ApiService as ActivationApi
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.utils.ObjectMapperFactory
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
    }
}

/** A request handler over this API, on Dispatchers.IO (as `ReflectiveUploadSuspendLambda` takes it). */
internal fun ActivationApi.requestHandler(): RequestHandler = RequestHandler(this)
