/*
 * Drives the activation flows. It loads activation info, online or offline, into a shared field
 * and uses that field to decide whether the public app route is open. It gets a public app code,
 * either from shared preferences or by fetching it and storing it there. The login-based
 * activations hand off to LoginRequest, each with its own mapper. Every method returns LiveData of
 * NetworkResult.
 */
package com.prirero.android.activation.data

import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult
import common.ActivationDataSource
import common.ActivationInfoSource
import common.ActivationRepository
import common.LiveDataBuilder
import common.LoginRequest
import common.ModelDefaults
import common.PublicLoginMapper
import common.ThirdPartyLoginMapper
import common.fetchPublicAppCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ActivationDataModel(
        private val dataSource: ActivationDataSource,
        private val pref: SharedPreferences = ModelDefaults.sharedPreferences(SHARED_PREF_NAME),
        private val repository: ActivationRepository = ModelDefaults.repository()) {

    /**
     * Only the two load methods set this. Reading it before either has run throws
     * UninitializedPropertyAccessException, which is why the getter below checks isInitialized.
     */
    internal lateinit var activationInfo: ActivationInfo

    // False until activation info has been loaded; each read follows the info last loaded.
    val canActivateWithPublicApp: Boolean get() =
        if (this::activationInfo.isInitialized) {
            activationInfo.let {
                // For example, universalAppMode false, publicApp true and a non-null URL give
                // true, while universal app mode alone gives false.
                !it.universalAppMode && it.publicApp && it.publicAppUrl != null
            }
        } else {
            false
        }

    fun activateViaPublicApp(): LiveData<out NetworkResult<String>> = LiveDataBuilder.build<NetworkResult<String>> {
        // A public app code stored earlier is reused; otherwise it is requested and stored.
        val code = checkPublicAppCode()
        // A stored empty string counts as missing, so a new code is fetched.
        if (!code.isNullOrEmpty()) {
            emit(NetworkResult.Success(code))
        } else {
            // This needs loaded activation info, so gating the call on canActivateWithPublicApp
            // ensures the field is set and the URL is present.
            val publicAppUrl: String = activationInfo.publicAppUrl
            val result = withContext(repository.ioDispatcher) {
                fetchPublicAppCode(repository, publicAppUrl)
            }
            if (result is NetworkResult.Success) {
                val success = result.data
                // With commit = true the write is synchronous, so the code is stored before
                // Success is emitted and the next call takes the cached branch.
                pref.edit(commit = true) {
                    putString(PUBLIC_APP_CODE_KEY, success.code)
                }
                emit(NetworkResult.Success(success.code))
            }
            // The exception and HTTP code pass through, and nothing is stored, so a later call
            // fetches again.
            if (result is NetworkResult.Error) {
                emit(NetworkResult.Error(result.exception, result.httpCode))
            }
        }
    }

    fun activateViaPublicLogin(endpoint: String, branding: String, params: Map<String, String>): LiveData<out NetworkResult<DsPublicLoginExtraResponse>> {
        // Both login routes build the same LoginRequest and differ only in the mapper, which fixes
        // the response type.
        return LiveDataBuilder.build(LoginRequest(dataSource, endpoint, branding, params, PublicLoginMapper(dataSource), null))
    }

    fun activateViaThirdPartyLogin(endpoint: String, branding: String, params: Map<String, String>): LiveData<out NetworkResult<TplInvitationResponse>> {
        return LiveDataBuilder.build(LoginRequest(dataSource, endpoint, branding, params, ThirdPartyLoginMapper(dataSource), null))
    }

    fun loadActivationInfoOnline(): LiveData<out NetworkResult<ActivationInfo>> = LiveDataBuilder.build<NetworkResult.Success<ActivationInfo>> {
        withContext(Dispatchers.IO) {
            // Each load replaces the shared field, so the load that finished last decides
            // canActivateWithPublicApp and the public app URL.
            activationInfo = ActivationInfoSource.getActivationInfoOnline()
            emit(NetworkResult.Success(activationInfo))
        }
    }

    fun loadActivationInfoOffline(): LiveData<out NetworkResult<ActivationInfo>> = LiveDataBuilder.build<NetworkResult.Success<ActivationInfo>> {
        withContext(Dispatchers.IO) {
            activationInfo = ActivationInfoSource.getActivationInfoOffline()
            emit(NetworkResult.Success(activationInfo))
        }
    }

    /**
     * Returns null when nothing has been stored under the key.
     */
    private fun checkPublicAppCode(): String? = pref.getString(PUBLIC_APP_CODE_KEY, null)

    companion object {
        // Renaming either constant leaves codes stored under the old names unread.
        const val SHARED_PREF_NAME = "ActivationDataModel.class"
        const val PUBLIC_APP_CODE_KEY = "ActivationDataModel::publicAppCode"
    }
}
