/*
 * Runs the account network calls (invitation token validation and revocation, sign-up, sign-in and
 * account existence checks) and reports each as a LiveData of NetworkResult values. Each public
 * call creates its own DelayedWritableLiveData and returns it at once. It also launches a
 * coroutine on ScopeHolder.scope that writes Loading, then builds the request on the IO dispatcher
 * with the matching build method, executes it through NetworkInfo.execute and passes the response
 * to handleResponse with one of the private body parsers. Any throwable raised on the way becomes
 * a NetworkResult.Error instead of escaping the coroutine.
 */
package com.prirero.android.activation.account

import androidx.lifecycle.LiveData

import com.prirero.android.activation.data.DsPublicLoginExtraResponse
import com.prirero.android.activation.data.EmailPinRequestData
import com.prirero.android.dto.ServiceErrorInfo
import com.prirero.android.models.result.NetworkResult

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import com.prirero.android.utils.ObjectMapperFactory
import o.ApiClient
import common.DelayedWritableLiveData
import o.NetworkInfo
import common.ScopeHolder
import o.UrlBuilder

import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * The methods below switch to the ioDispatcher member inherited from ApiClient, which receives
 * both constructor dispatchers; they default to the standard Main and IO dispatchers.
 */
class AccountNetworkDataSource(
    uiDispatcher: CoroutineDispatcher = Dispatchers.Main,
    ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : AccountDataSource, ApiClient(uiDispatcher, ioDispatcher) {

    /**
     * Only this call gives handleResponse an error handler, so its result has three branches. A
     * parsed DsInvitationTokenResponse becomes Success, a ServiceErrorInfo becomes Error with the
     * service's errorText and errorCode, and any other value falls back to the HTTP message and
     * status code of the response.
     */
    override fun validateTokenInvitation(info: NetworkInfo, data: EmailPinRequestData, pageIndex: Int): LiveData<out NetworkResult<DsInvitationTokenResponse>> {
        val livedata = DelayedWritableLiveData<NetworkResult<DsInvitationTokenResponse>>()

        // The LiveData is returned before anything is written, so observers first see Loading and
        // later one Success or Error.
        ScopeHolder.scope.launch {
            livedata.write(NetworkResult.Loading)
            livedata.write(withContext(ioDispatcher) {
                // Declared outside the try so the catch block can still report the HTTP status
                // when parsing fails after a response has arrived.
                var response: Response? = null
                try {
                    response = NetworkInfo.execute(buildValidateTokenInvitation(info, data, pageIndex))
                    // The error handler turns a failed response body into a ServiceErrorInfo
                    when (val parsed = handleResponse(response, { it.parseDsInvitationTokenResponse() }, { it.handleFailedTokenValidation() })) {
                        is DsInvitationTokenResponse -> NetworkResult.Success(parsed)
                        is ServiceErrorInfo -> NetworkResult.Error(Exception(parsed.errorText), parsed.errorCode)
                        else -> NetworkResult.Error(Exception(response.message), response.code)
                    }
                } catch (e: Throwable) {
                    // If execute itself threw, response is still null and the error has no status
                    // code; a failure inside handleResponse or a parser keeps the received code.
                    NetworkResult.Error(e, response?.code)
                }
            }
            )
        }

        return livedata
    }

    /**
     * Unlike validateTokenInvitation, this call and the three below wrap whatever handleResponse
     * returns directly in Success, with no error handler. Here an Error can only come from a
     * thrown exception.
     */
    override fun revokeTokenInvitation(info: NetworkInfo, token: String): LiveData<out NetworkResult<DsPublicLoginExtraResponse>> {
        val livedata = DelayedWritableLiveData<NetworkResult<DsPublicLoginExtraResponse>>()

        ScopeHolder.scope.launch {
            livedata.write(NetworkResult.Loading)
            livedata.write(withContext(ioDispatcher) {
                var response: Response? = null
                try {
                    response = NetworkInfo.execute(buildRevokeTokenInvitation(info, token))
                    NetworkResult.Success(handleResponse(response, { it.parseDsPublicLoginExtraResponse() }))
                } catch (e: Throwable) {
                    NetworkResult.Error(e, response?.code)
                }
            }
            )
        }

        return livedata
    }

    /**
     * Sign-up and sign-in send payloads with the same keys; the endpoint comes from the
     * NetworkInfo the caller passes, and here they differ only in the response type parsed.
     */
    override fun singUp(info: NetworkInfo, email: String, password: String, branding: String, scheme: String): LiveData<out NetworkResult<DsAccountLoginSignUpResponse>> {
        val livedata = DelayedWritableLiveData<NetworkResult<DsAccountLoginSignUpResponse>>()

        ScopeHolder.scope.launch {
            livedata.write(NetworkResult.Loading)
            livedata.write(withContext(ioDispatcher) {
                var response: Response? = null
                try {
                    response = NetworkInfo.execute(buildSignUpRequest(info, email, password, branding, scheme))
                    NetworkResult.Success(handleResponse(response, { it.parseDsAccountLoginSignUpResponse() }))
                } catch (e: Throwable) {
                    NetworkResult.Error(e, response?.code)
                }
            }
            )
        }

        return livedata
    }

    override fun singIn(info: NetworkInfo, email: String, password: String, branding: String, scheme: String): LiveData<out NetworkResult<DsInvitationTokenResponse>> {
        val livedata = DelayedWritableLiveData<NetworkResult<DsInvitationTokenResponse>>()

        ScopeHolder.scope.launch {
            livedata.write(NetworkResult.Loading)
            livedata.write(withContext(ioDispatcher) {
                var response: Response? = null
                try {
                    response = NetworkInfo.execute(buildSignInRequest(info, email, password, branding, scheme))
                    NetworkResult.Success(handleResponse(response, { it.parseDsInvitationTokenResponse() }))
                } catch (e: Throwable) {
                    NetworkResult.Error(e, response?.code)
                }
            }
            )
        }

        return livedata
    }

    /**
     * Same flow as the others, but the request is the GET built by buildCheckExistsRequest rather
     * than a buildRequest payload.
     */
    override fun checkExists(info: NetworkInfo, email: String, appSchemeId: String, appBranding: String): LiveData<out NetworkResult<DsPrireRoAccountExistsResponse>> {
        val livedata = DelayedWritableLiveData<NetworkResult<DsPrireRoAccountExistsResponse>>()

        ScopeHolder.scope.launch {
            livedata.write(NetworkResult.Loading)
            livedata.write(withContext(ioDispatcher) {
                var response: Response? = null
                try {
                    response = NetworkInfo.execute(buildCheckExistsRequest(info, email, appSchemeId, appBranding))
                    NetworkResult.Success(handleResponse(response, { it.parseDsPrireRoAccountExistsResponse() }))
                } catch (e: Throwable) {
                    NetworkResult.Error(e, response?.code)
                }
            }
            )
        }

        return livedata
    }

    // region BUILD REQUEST

    fun buildValidateTokenInvitation(info: NetworkInfo, data: EmailPinRequestData, pageIndex: Int): Request {
        // Carries the entered PIN digits, the temporary PIN token and the page index; for example,
        // page index 2 is sent as page = 2, next to a nested form entry added below.
        val tokenPayload = mutableMapOf<String, Any?>(
            "code" to data.pinDigits,
            "token" to data.temporaryPinToken,
            "page" to pageIndex
        )

        // Copies each entry of data.formValues into a new map under the same key, so the payload's
        // form is a separate map from the caller's; for example, {"field": "x"} is sent as form =
        // {"field": "x"}.
        val formValues = mutableMapOf<String, Any?>()
        data.formValues.keys.forEach { key ->
            formValues[key] = data.formValues[key]
        }
        // An empty formValues still produces an empty form map in the payload; the key is not left
        // out.
        tokenPayload["form"] = formValues

        return info.buildRequest(tokenPayload)
    }

    /**
     * Revocation sends only the token; info decides which endpoint receives it.
     */
    fun buildRevokeTokenInvitation(info: NetworkInfo, token: String): Request {
        val tokenPayload = mutableMapOf<String, Any?>(
            "token" to token
        )

        return info.buildRequest(tokenPayload)
    }

    fun buildSignUpRequest(info: NetworkInfo, email: String, password: String, branding: String, scheme: String): Request {
        val tokenPayload = mutableMapOf<String, Any?>(
            "email" to email,
            "password" to password,
            "branding" to branding,
            "scheme" to scheme
        )

        return info.buildRequest(tokenPayload)
    }

    /**
     * Same keys as buildSignUpRequest; this map is inferred as String to String because every
     * value is a string.
     */
    fun buildSignInRequest(info: NetworkInfo, email: String, password: String, branding: String, scheme: String): Request =
        info.buildRequest(mutableMapOf("email" to email, "password" to password, "branding" to branding, "scheme" to scheme))

    /**
     * Does not use info.buildRequest. It builds a bodyless GET whose URL comes from
     * UrlBuilder.build with the base URL and the email, branding and scheme values, and attaches
     * info.headers. Note that appSchemeId is sent under scheme and appBranding under branding.
     */
    fun buildCheckExistsRequest(info: NetworkInfo, email: String, appSchemeId: String, appBranding: String): Request {
        val tokenPayload = mutableMapOf<String, String>(
            "email" to email,
            "branding" to appBranding,
            "scheme" to appSchemeId
        )

        return Request.Builder()
            .url(UrlBuilder.build(info.baseUrl, tokenPayload))
            .get()
            .headers(info.headers)
            .build()
    }

    // endregion

    // region PARSERS

    private fun Response.handleFailedTokenValidation(): ServiceErrorInfo? = body?.parseServiceErrorInfo()

    /**
     * Each parser reads the whole body with bytes() and maps it into the named class with the
     * ObjectMapper from ObjectMapperFactory. An OkHttp body can be consumed only once, so one
     * response body should reach one parser. A malformed or mismatched JSON body throws, and the
     * calling coroutine turns that into an Error.
     */
    private fun ResponseBody.parseDsPrireRoAccountExistsResponse(): DsPrireRoAccountExistsResponse = ObjectMapperFactory.getObjectMapper().readValue(this.bytes(), DsPrireRoAccountExistsResponse::class.java)

    private fun ResponseBody.parseDsInvitationTokenResponse(): DsInvitationTokenResponse = ObjectMapperFactory.getObjectMapper().readValue(this.bytes(), DsInvitationTokenResponse::class.java)

    private fun ResponseBody.parseDsAccountLoginSignUpResponse(): DsAccountLoginSignUpResponse = ObjectMapperFactory.getObjectMapper().readValue(this.bytes(), DsAccountLoginSignUpResponse::class.java)

    private fun ResponseBody.parseDsPublicLoginExtraResponse(): DsPublicLoginExtraResponse = ObjectMapperFactory.getObjectMapper().readValue(this.bytes(), DsPublicLoginExtraResponse::class.java)

    /**
     * In this class it is reached only through handleFailedTokenValidation, which returns null
     * instead of calling it when the response has no body.
     */
    private fun ResponseBody.parseServiceErrorInfo(): ServiceErrorInfo = ObjectMapperFactory.getObjectMapper().readValue(this.bytes(), ServiceErrorInfo::class.java)

    // endregion
}
