package o

import app.ApiConfig
import com.fasterxml.jackson.databind.JavaType
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.util.ClassUtil
import com.prirero.android.utils.ObjectMapperFactory
import java.net.HttpURLConnection.HTTP_OK
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.CacheControl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody

open class ApiClient(protected val uiDispatcher: CoroutineDispatcher = Dispatchers.Main,
                     val ioDispatcher: CoroutineDispatcher = Dispatchers.IO) {

    /**
     * Only HTTP 200 counts as success; any other code, including other 2xx, goes to handleError,
     * which by default throws.
     */
    fun <T> handleResponse(
        response: Response, parse: (ResponseBody) -> T,
        handleError: (Response) -> T = ::handleResponseFail): T {
        try {
            return when (response.code) {
                HTTP_OK -> {
                    val body = response.body
                        ?: throw Throwable("Response is empty!")
                    parse(body)
                }
                else -> handleError(response)
            }
        } finally {
            // Runs even when parse or handleError throws, so the body is always closed; parse must
            // read everything it needs before returning, not hand back the body or a stream over
            // it.
            closeResponse(response)
        }
    }

    /**
     * Sends one request to [endpoint] (a full URL, or a path under the backend's base URL) and
     * returns the response body as text. The body map goes out as JSON (not for GET); header
     * values are sent as text. Without [cache] the response is always fetched from the network.
     * The parameter names are the ones the data-source loaders pass.
     */
    suspend fun request(
        method: String,
        endpoint: String,
        bodyWithRequiredParams: Map<*, *>? = null,
        additionalHeaders: Map<*, *>? = null,
        cache: Boolean = false
    ): String? = withContext(ioDispatcher) {
        val url = if (endpoint.startsWith("http://") || endpoint.startsWith("https://")) endpoint
            else ApiConfig.baseUrl() + endpoint.removePrefix("/")
        val builder = Request.Builder().url(url)
        additionalHeaders?.forEach { (name, value) ->
            if (name != null && value != null) builder.header(name.toString(), value.toString())
        }
        if (!cache) builder.cacheControl(CacheControl.FORCE_NETWORK)
        val requestBody = if (method == "GET" || method == "HEAD") null
            else objectMapper().writeValueAsString(bodyWithRequiredParams ?: emptyMap<String, Any?>())
                .toRequestBody("application/json; charset=utf-8".toMediaType())
        builder.method(method, requestBody)
        handleResponse(httpClient.newCall(builder.build()).execute(), { it.string() })
    }

    /** [request] with the result type named by the caller (`request<Any>(...)`): the body text. */
    @Suppress("UNCHECKED_CAST")
    @JvmName("requestAs")
    suspend fun <T> request(
        method: String,
        endpoint: String,
        bodyWithRequiredParams: Map<*, *>? = null,
        additionalHeaders: Map<*, *>? = null,
        cache: Boolean = false
    ): T = request(method, endpoint, bodyWithRequiredParams, additionalHeaders, cache) as T

    /** [request] under the name and argument names that the loaders call it by. */
    suspend fun read(
        method: String,
        endpoint: String,
        body: Map<*, *>? = null,
        headers: Map<*, *>? = null,
        useCache: Boolean = false
    ): String? = request(method, endpoint, body, headers, useCache)

    /** [request] under the name the POST flows call it by. */
    suspend fun sendRequest(
        method: String,
        endpoint: String,
        bodyWithRequiredParams: Map<*, *>? = null,
        additionalHeaders: Map<*, *>? = null,
        cache: Boolean = false
    ): String? = request(method, endpoint, bodyWithRequiredParams, additionalHeaders, cache)

    /** [request] under the name the service calls use; their service name is the endpoint. */
    suspend fun send(
        method: String,
        endpoint: String?,
        bodyWithRequiredParams: Map<*, *>? = null,
        additionalHeaders: Map<*, *>? = null,
        cache: Boolean = false
    ): String? = request(method, endpoint!!, bodyWithRequiredParams, additionalHeaders, cache)

    private fun closeResponse(response: Response) {
        response.body?.close()
    }

    private fun <T> handleResponseFail(response: Response): T {
        throw Throwable(response.message)
    }

    /**
     * These URLs are built once, when the companion is initialised, so Stable.api() is read only
     * then.
     */
    companion object {
        private val httpClient by lazy { OkHttpClient() }

        private val mapper by lazy { ResponseMapper(ObjectMapperFactory.getObjectMapper()) }

        /**
         * The app's JSON mapper for API payloads: the first commit's ObjectMapperFactory mapper, whose
         * convertValue also takes a response's JSON text, as the loaders hand it over.
         */
        @JvmStatic
        fun objectMapper(): ObjectMapper = mapper

        //region api names ============

        private val API_CHECK_EXISTS = "${ApiConfig.baseUrl()}account/exists"
        val checkExistsEndpoint = API_CHECK_EXISTS

        private val API_SIGNIN = "${ApiConfig.baseUrl()}account/signin"
        val signInEndpoint = API_SIGNIN

        private val API_SIGNUP = "${ApiConfig.baseUrl()}account/signup"
        val signUpEndpoint = API_SIGNUP

        private val API_TOKEN_REVOKE = "${ApiConfig.baseUrl()}tokens/invitations/revoke"
        val revokeTokenEndpoint = API_TOKEN_REVOKE

        private val API_TOKEN_VALIDATE = "${ApiConfig.baseUrl()}tokens/invitations/validate"
        val validateTokenEndpoint = API_TOKEN_VALIDATE

        private val API_PASSWORD_RESET = "${ApiConfig.baseUrl()}account/password/reset"
        val passwordResetEndpoint = API_PASSWORD_RESET

        private val API_PASSWORD_CHANGE = "${ApiConfig.baseUrl()}account/password/change"
        val passwordChangeEndpoint = API_PASSWORD_CHANGE

        private val API_PASSWORD_CHECK = "${ApiConfig.baseUrl()}account/password/check"
        val passwordCheckEndpoint = API_PASSWORD_CHECK

        //endregion
    }
}

/**
 * The loaders convert a response's text into their type with convertValue: JSON text (an object or
 * an array) converted into a collection, map or object is read as JSON; every other conversion is
 * Jackson's own.
 */
private class ResponseMapper(base: ObjectMapper) : ObjectMapper(base) {
    override fun _convert(fromValue: Any?, toValueType: JavaType): Any? =
        if (fromValue is String && fromValue.trimStart().let { it.startsWith('{') || it.startsWith('[') } &&
                (toValueType.isContainerType ||
                    !toValueType.isEnumType && !ClassUtil.isJDKClass(toValueType.rawClass)))
            readValue(fromValue, toValueType)
        else super._convert(fromValue, toValueType)

    override fun copy(): ObjectMapper = ResponseMapper(this)
}
