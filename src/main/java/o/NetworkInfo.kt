package o

import common.ClientInfo
import okhttp3.Headers
import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * Where one backend call goes: its URL and headers. buildRequest makes the call's JSON POST;
 * execute runs a request and returns the response, which the caller closes.
 */
class NetworkInfo(val baseUrl: String, val headers: Headers) {

    constructor(client: ClientInfo) : this(client.url, client.headers.toHeaders())

    fun buildRequest(payload: Map<String, Any?>): Request = Request.Builder()
        .url(baseUrl)
        .headers(headers)
        .post(ApiClient.objectMapper().writeValueAsString(payload).toRequestBody(JSON))
        .build()

    /** Posts [payload]; [attributes] (the device's local IP) go with the call as its tag, for what watches the client's calls. */
    fun execute(payload: Map<String, Any?>, attributes: Map<String, Any?>): Response =
        execute(buildRequest(payload).newBuilder().tag(Map::class.java, attributes).build())

    companion object {
        private val JSON = "application/json; charset=utf-8".toMediaType()
        private val httpClient by lazy { OkHttpClient() }

        @JvmStatic
        fun execute(request: Request): Response = httpClient.newCall(request).execute()
    }
}
