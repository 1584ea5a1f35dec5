package app

import android.net.Uri
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.domain.db.PrireRoDB
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import o.ApiClient
import o.HttpClientHolder
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory

/**
 * Calls the backend's generic endpoints through [api]; the request helpers (fetchRequest,
 * sendRequest, …) turn each response into a NetworkResult. [database] is the app's local database
 * (its accounts).
 */
class ApiRepository(val api: ApiService, val database: PrireRoDB) {
    /** Where the calls of its users run (the accounts' invitation calls). */
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    /** The payload object as a JSON-style map, converted with the API's JSON mapper. */
    fun toMap(payload: Any): Map<String, Any?> =
        ApiClient.objectMapper().convertValue(payload, object : TypeReference<Map<String, Any?>>() {})

    companion object {
        /** Reads and writes request and response bodies as JSON with the API's mapper. */
        @JvmStatic
        fun converterFactory(): Converter.Factory = JacksonConverterFactory.create(ApiClient.objectMapper())

        /** A Retrofit on the API's base URL, the app's HTTP client and [converterFactory]. */
        @JvmStatic
        fun retrofit(): Retrofit = Retrofit.Builder()
            .baseUrl(ApiConfig.baseUrl())
            .client(HttpClientHolder.client())
            .addConverterFactory(converterFactory())
            .build()

        /** The path with each segment percent-encoded; the '/' separators stay. */
        @JvmStatic
        fun encodeString(path: String): String = Uri.encode(path, "/")
    }
}
