package common

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.result.NetworkResult

/** Maps a login service's answer to the response type its caller reads. */
interface LoginMapper<T> {
    fun map(json: JsonNode): T
}

/**
 * One login of an activation page (ActivationDataModel): the form posted through the data source,
 * the answer mapped; a token, when given, goes with the form.
 */
class LoginRequest<T>(
    private val dataSource: ActivationDataSource,
    private val endpoint: String,
    private val branding: String,
    private val params: Map<String, String>,
    private val mapper: LoginMapper<T>,
    private val token: String?,
) {
    fun execute(): NetworkResult<T> {
        val form = if (token == null) params else params + ("token" to token)
        return when (val result = dataSource.postForm(endpoint, branding, form)) {
            is NetworkResult.Success -> try {
                NetworkResult.Success(mapper.map(result.data))
            } catch (e: IllegalArgumentException) {
                NetworkResult.Error(e)
            } catch (e: JsonProcessingException) {
                NetworkResult.Error(e)
            }
            is NetworkResult.Error -> result
            NetworkResult.Loading -> NetworkResult.Loading
        }
    }
}

/** A third-party login's answer as TplInvitationResponse. */
class ThirdPartyLoginMapper(private val dataSource: ActivationDataSource) :
    LoginMapper<com.prirero.android.activation.data.TplInvitationResponse> {
    override fun map(json: JsonNode) =
        o.ApiClient.objectMapper().treeToValue(json, com.prirero.android.activation.data.TplInvitationResponse::class.java)
}

/** A public login's answer (DsPublicLoginExtraResponse: no field is read). */
class PublicLoginMapper(private val dataSource: ActivationDataSource) :
    LoginMapper<com.prirero.android.activation.data.DsPublicLoginExtraResponse> {
    override fun map(json: JsonNode) = com.prirero.android.activation.data.DsPublicLoginExtraResponse()
}
