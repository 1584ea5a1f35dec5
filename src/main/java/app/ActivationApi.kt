package app

import com.prirero.android.models.InvitationResponse
import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import o.ApiClient
import o.HttpClientHolder

/**
 * The backend calls of [EventRepository]: each goes out through the app's HTTP client to a full
 * URL or a path under the base URL ([ApiConfig]); a JSON answer is decoded with the repository's
 * mapper. A refused request is a [NetworkResult.Error] with its HTTP code, a failed one an Error
 * without code.
 */
class ActivationApi {
    private val client = ApiClient()

    suspend fun get(url: String, headers: Map<String, String>): NetworkResult<Any?> =
        call("GET", url, null, headers) { json(it) }

    suspend fun getText(url: String, headers: Map<String, String>): NetworkResult<String> =
        call("GET", url, null, headers) { it }

    suspend fun getList(url: String, headers: Map<String, String>): NetworkResult<List<Any?>> =
        call("GET", url, null, headers) { text -> EventRepository.objectMapper.readValue(text, List::class.java).toList() }

    /** A GET with [params] added to the URL's query. */
    suspend fun query(url: String, params: Map<String, Any>, headers: Map<String, String>): NetworkResult<Any?> {
        val withQuery = runCatching {
            val builder = resolve(url).toHttpUrl().newBuilder()
            params.forEach { (name, value) -> builder.addQueryParameter(name, value.toString()) }
            builder.build().toString()
        }.getOrElse { return NetworkResult.Error(it) }
        return call("GET", withQuery, null, headers) { json(it) }
    }

    suspend fun post(url: String, params: Map<String, Any>?, headers: Map<String, String>): NetworkResult<Any?> =
        call("POST", url, body(params ?: emptyMap<String, Any>()), headers) { json(it) }

    suspend fun put(url: String, body: Map<String, Any>, headers: Map<String, String>): NetworkResult<Any?> =
        call("PUT", url, body(body), headers) { json(it) }

    suspend fun delete(url: String, headers: Map<String, String>): NetworkResult<Any?> =
        call("DELETE", url, null, headers) { json(it) }

    /** The invitations that an account's token holds (the path the event list's invitations use). */
    suspend fun invitations(token: String): NetworkResult<InvitationResponse> =
        call("POST", "invitations", body(mapOf("token" to token)), emptyMap()) {
            EventRepository.objectMapper.readValue(it, InvitationResponse::class.java)
        }

    private fun json(text: String): Any? =
        if (text.isBlank()) null else EventRepository.objectMapper.readValue(text, Any::class.java)

    private fun body(value: Any): RequestBody =
        EventRepository.objectMapper.writeValueAsString(value).toRequestBody("application/json; charset=utf-8".toMediaType())

    private fun resolve(url: String) =
        if (url.startsWith("http://") || url.startsWith("https://")) url else ApiConfig.baseUrl() + url.removePrefix("/")

    private fun <T> call(
        method: String,
        url: String,
        body: RequestBody?,
        headers: Map<String, String>,
        parse: (String) -> T
    ): NetworkResult<T> = try {
        val builder = Request.Builder().url(resolve(url)).method(method, body)
        headers.forEach { (name, value) -> builder.header(name, value) }
        client.handleResponse(HttpClientHolder.client().newCall(builder.build()).execute(),
            { NetworkResult.Success(parse(it.string())) },
            { NetworkResult.Error(IOException("HTTP ${it.code} ${it.message}"), it.code) })
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
}
