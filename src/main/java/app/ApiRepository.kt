package app

import android.net.Uri
import com.fasterxml.jackson.core.type.TypeReference
import o.ApiClient
import retrofit2.Converter
import retrofit2.converter.jackson.JacksonConverterFactory

/**
 * Calls the backend's generic endpoints through [api]; the request helpers (fetchRequest,
 * sendRequest, …) turn each response into a NetworkResult.
 */
class ApiRepository(val api: ApiService) {

    /** The payload object as a JSON-style map, converted with the API's JSON mapper. */
    fun toMap(payload: Any): Map<String, Any?> =
        ApiClient.objectMapper().convertValue(payload, object : TypeReference<Map<String, Any?>>() {})

    companion object {
        /** Reads and writes request and response bodies as JSON with the API's mapper. */
        @JvmStatic
        fun converterFactory(): Converter.Factory = JacksonConverterFactory.create(ApiClient.objectMapper())

        /** The path with each segment percent-encoded; the '/' separators stay. */
        @JvmStatic
        fun encodeString(path: String): String = Uri.encode(path, "/")
    }
}
