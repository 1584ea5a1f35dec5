package o

import com.fasterxml.jackson.databind.ObjectMapper
import common.AppLog
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Declared nowhere in the first commit: posts one of the app's own analytics events (as
 * `AnalyticsEventTracker` maps it) to its URL as JSON. Nothing reports the outcome back, so a
 * failed send is only logged.
 */
class EventSender(private val client: OkHttpClient, private val mapper: ObjectMapper) {

    fun sendEvent(url: String, payload: Map<String, Any>) {
        val body = mapper.writeValueAsString(payload).toRequestBody("application/json".toMediaType())
        try {
            client.newCall(Request.Builder().url(url).post(body).build()).execute().use { response ->
                if (!response.isSuccessful) AppLog.log("Analytics event not taken: ${response.code}")
            }
        } catch (e: Exception) {
            AppLog.log("Analytics event not sent: ${e.message}")
        }
    }
}
