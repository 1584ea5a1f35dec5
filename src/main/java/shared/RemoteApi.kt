package shared

import com.fasterxml.jackson.databind.ObjectMapper
import o.ApiClient

/**
 * The backend access the conversation screens use. Its JSON mapper is the app's one shared
 * mapper, the one [ApiClient] reads and writes request bodies with.
 */
class RemoteApi {
    companion object {
        fun mapper(): ObjectMapper = ApiClient.objectMapper()
    }
}
