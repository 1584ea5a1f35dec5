package common

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.result.NetworkResult

/**
 * The login services of the activation pages (ActivationDataModel's public and third-party
 * logins): a page's form posted to the page's own endpoint.
 */
interface ActivationDataSource {
    /** The answer's JSON, or an Error with the HTTP status. */
    fun postForm(endpoint: String, branding: String, params: Map<String, String>): NetworkResult<JsonNode>
}
