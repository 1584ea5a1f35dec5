/*
 * Serializes the form with the app's shared object mapper and sends it as a POST through
 * NetworkInfo. The reply becomes a NetworkResult: the parsed JSON tree on success, an error
 * otherwise.
 */
package o

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.result.NetworkResult
import common.ActivationDataSource
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException

/** Posts an activation page's form (its values and the app's branding) as JSON to the page's endpoint. */
class DefaultActivationDataSource : ActivationDataSource {
    override fun postForm(endpoint: String, branding: String, params: Map<String, String>): NetworkResult<JsonNode> = try {
        // The values are nested under fields beside the branding, so branding "x" with {"email":
        // "e"} is sent as {"branding":"x","fields":{"email":"e"}}.
        val body = ApiClient.objectMapper().writeValueAsBytes(mapOf("branding" to branding, "fields" to params))
        NetworkInfo.execute(Request.Builder().url(endpoint)
            .post(body.toRequestBody("application/json; charset=utf-8".toMediaType())).build()).use { response ->
            if (response.isSuccessful) NetworkResult.Success(ApiClient.objectMapper().readTree(response.body!!.bytes()))
            else NetworkResult.Error(IOException("HTTP ${response.code} ${response.message}"), response.code)
        }
    } catch (e: IOException) {
        // Failures to send, read or parse end here as an error without the status code that the
        // HTTP branch passes; other exceptions are not caught.
        NetworkResult.Error(e)
    }
}
