package core

import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/** One GET call to [url] with [headers]; [enqueue] adds the query parameters and runs it in the background. */
class HttpRequest(val url: String, val headers: Map<String, String> = emptyMap()) {

    /** Throws IllegalArgumentException for a URL that is not http(s). */
    fun enqueue(params: Map<String, String>?, callback: Callback) {
        val httpUrl = url.toHttpUrl().newBuilder()
        params?.forEach { (name, value) -> httpUrl.addQueryParameter(name, value) }
        val request = Request.Builder().url(httpUrl.build())
        headers.forEach { (name, value) -> request.header(name, value) }
        client.newCall(request.build()).enqueue(callback)
    }

    /** Runs the GET call now, on the calling thread. */
    fun get(): Response {
        val request = Request.Builder().url(url)
        headers.forEach { (name, value) -> request.header(name, value) }
        return client.newCall(request.build()).execute()
    }

    /** Runs a POST of the JSON [body] now, on the calling thread. */
    fun post(body: ByteArray): Response {
        val request = Request.Builder().url(url).post(body.toRequestBody("application/json; charset=utf-8".toMediaType()))
        headers.forEach { (name, value) -> request.header(name, value) }
        return client.newCall(request.build()).execute()
    }

    private companion object {
        val client by lazy { OkHttpClient() }
    }
}
