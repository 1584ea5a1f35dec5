/*
 * Runs three password-related network calls (reset, change and strength check) and reports each
 * one's progress through its own LiveData. Each public call builds a request from a parameter map,
 * executes it on the IO dispatcher, parses the body into a typed response and posts the result.
 * Each call emits Loading first, then either Success with the parsed object or Error with the
 * thrown exception and, if a response arrived, its HTTP code. The three request builders and three
 * parsers are paired, one of each per call, and share only the object mapper from
 * ObjectMapperFactory.
 */
package com.prirero.android.activation.data

import androidx.lifecycle.LiveData
import com.prirero.android.models.result.NetworkResult
import common.DelayedWritableLiveData
import common.ScopeHolder
import com.prirero.android.utils.ObjectMapperFactory
import o.ApiClient
import o.NetworkInfo
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * Both dispatchers are passed to ApiClient, and the IO one is the dispatcher that the call methods
 * switch to for blocking work, so tests can pass their own dispatchers in place of Main and IO.
 */
class PasswordNetworkDataSource(
    uiDispatcher: CoroutineDispatcher = Dispatchers.Main,
    ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ApiClient(uiDispatcher, ioDispatcher), PasswordDataSource {

    /**
     * Returns at once; the caller observes the LiveData to see Loading and then exactly one
     * Success or Error value.
     */
    override fun resetPassword(
        remoteUrlLoader: NetworkInfo,
        email: String,
        appSchemeId: String,
        appBranding: String
    ): LiveData<out NetworkResult<DsAccountLoginPasswordRecoveryResponse>> {
        return DelayedWritableLiveData<NetworkResult<DsAccountLoginPasswordRecoveryResponse>>().apply {
            // Work is launched in the shared ScopeHolder scope, so it is not tied to the caller's
            // lifecycle and keeps running if the observer goes away.
            ScopeHolder.scope.launch {
                write(NetworkResult.Loading)
                write(
                    withContext(ioDispatcher) {
                        // Stays null when building or executing the request throws, so the Error
                        // carries no status code; after a response arrives, a later parse failure
                        // reports its code.
                        var response: Response? = null
                        return@withContext try {
                            response = NetworkInfo.execute(
                                buildResetPassword(remoteUrlLoader, email, appSchemeId, appBranding)
                            )
                            // The parser is handed in as a function reference, so handleResponse
                            // decides when and whether the body is read.
                            NetworkResult.Success(
                                handleResponse(response, ::parseDsAccountLoginPasswordRecoveryResponse)
                            )
                        } catch (e: Throwable) {
                            // Every failure is caught and turned into a value; for example, a 500
                            // response whose body fails to parse yields Error(exception, 500).
                            NetworkResult.Error(e, response?.code)
                        }
                    }
                )
            }
        }
    }

    /**
     * Follows the same Loading, then Success or Error flow as resetPassword, sending the token and
     * new password as its parameters.
     */
    override fun changePassword(
        remoteUrlLoader: NetworkInfo,
        token: String,
        newPassword: String
    ): LiveData<out NetworkResult<DsAccountLoginRecoveryResponse>> {
        return DelayedWritableLiveData<NetworkResult<DsAccountLoginRecoveryResponse>>().apply {
            ScopeHolder.scope.launch {
                write(NetworkResult.Loading)
                write(
                    withContext(ioDispatcher) {
                        var response: Response? = null
                        return@withContext try {
                            response = NetworkInfo.execute(
                                buildChangePassword(remoteUrlLoader, token, newPassword)
                            )
                            NetworkResult.Success(
                                handleResponse(response, ::parseDsAccountLoginRecoveryResponse)
                            )
                        } catch (e: Throwable) {
                            NetworkResult.Error(e, response?.code)
                        }
                    }
                )
            }
        }
    }

    /**
     * Follows the same flow with only the password as a parameter, and parses the body into the
     * strength-check response type.
     */
    override fun checkPasswordStrength(
        remoteUrlLoader: NetworkInfo,
        password: String
    ): LiveData<out NetworkResult<DsAccountLoginPasswordCheckResponse>> {
        return DelayedWritableLiveData<NetworkResult<DsAccountLoginPasswordCheckResponse>>().apply {
            ScopeHolder.scope.launch {
                write(NetworkResult.Loading)
                write(
                    withContext(ioDispatcher) {
                        var response: Response? = null
                        return@withContext try {
                            response = NetworkInfo.execute(
                                buildCheckPasswordStrength(remoteUrlLoader, password)
                            )
                            NetworkResult.Success(
                                handleResponse(response, ::parseDsAccountLoginPasswordCheckResponse)
                            )
                        } catch (e: Throwable) {
                            NetworkResult.Error(e, response?.code)
                        }
                    }
                )
            }
        }
    }

    /**
     * The map keys are the parameter names that buildRequest receives, so renaming them changes
     * what is sent. The branding and scheme values are supplied by the caller.
     */
    @Throws(IOException::class)
    fun buildResetPassword(
        remoteUrlLoader: NetworkInfo,
        email: String,
        appSchemeId: String,
        appBranding: String
    ): Request =
        remoteUrlLoader.buildRequest(
            mapOf(
                Pair("email", email),
                Pair("branding", appBranding),
                Pair("scheme", appSchemeId)
            ))

    @Throws(IOException::class)
    fun buildChangePassword(
        remoteUrlLoader: NetworkInfo,
        token: String,
        newPassword: String
    ): Request =
        remoteUrlLoader.buildRequest(
            mapOf(
                Pair("token", token),
                Pair("newPassword", newPassword)
            ))

    @Throws(IOException::class)
    fun buildCheckPasswordStrength(
        remoteUrlLoader: NetworkInfo,
        password: String
    ): Request =
        remoteUrlLoader.buildRequest(
            mapOf(
                Pair("password", password)
            ))

    /**
     * Reads the whole body into memory with bytes() before mapping it, so the body can be consumed
     * only once.
     */
    @Throws(IOException::class)
    private fun parseDsAccountLoginRecoveryResponse(responseBody: ResponseBody):
        DsAccountLoginRecoveryResponse =
        ObjectMapperFactory.getObjectMapper().readValue(responseBody.bytes(), DsAccountLoginRecoveryResponse::class.java)

    @Throws(IOException::class)
    private fun parseDsAccountLoginPasswordCheckResponse(responseBody: ResponseBody):
        DsAccountLoginPasswordCheckResponse =
        ObjectMapperFactory.getObjectMapper().readValue(responseBody.bytes(), DsAccountLoginPasswordCheckResponse::class.java)

    @Throws(IOException::class)
    private fun parseDsAccountLoginPasswordRecoveryResponse(responseBody: ResponseBody):
        DsAccountLoginPasswordRecoveryResponse =
        ObjectMapperFactory.getObjectMapper().readValue(responseBody.bytes(), DsAccountLoginPasswordRecoveryResponse::class.java)
}
