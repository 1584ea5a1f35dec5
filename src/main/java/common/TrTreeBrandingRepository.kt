/*
 * Fetches the data for one branding over HTTP and parses the body into a string-keyed map.
 * loadBranding returns Success holding that map, or Error holding the exception and any HTTP
 * status code.
 */
package common

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import core.HttpRequest
import okhttp3.Response
import okhttp3.ResponseBody

class TrTreeBrandingRepository(private val branding: String) : BaseRepository() {

    suspend fun loadBranding(): NetworkResult<*> {
        var response: Response? = null

        // Any Throwable becomes NetworkResult.Error. The code is null when no response arrived.
        return try {
            val url = BrandingEndpoints.brandingUrl(branding)
            response = HttpRequest(url).get()

            NetworkResult.Success(handleResponse(response, ::parseTrTreeBrandingResponse))
        } catch (e: Throwable) {
            NetworkResult.Error(e, response?.code)
        }
    }

    /**
     * This concrete subclass lets Jackson keep the Map<String, Any> type that erasure would
     * otherwise lose.
     */
    class MapTypeReference : TypeReference<Map<String, Any>>()

    private fun parseTrTreeBrandingResponse(body: ResponseBody): Map<String, Any> {
        val objectMapper: ObjectMapper = ObjectMapperFactory.getObjectMapper()
        return objectMapper.readValue(body.byteStream(), MapTypeReference())
    }
}
