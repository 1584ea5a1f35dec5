/*
 * Defines the account operations: existence check, sign-in, sign-up, and token revoke or
 * validation. Each takes a NetworkInfo first and returns LiveData emitting NetworkResult states
 * for its response type. The `out` projection lets an implementation return LiveData typed with a
 * more specific NetworkResult.
 */
package com.prirero.android.activation.account

import androidx.lifecycle.LiveData
import com.prirero.android.activation.data.DsPublicLoginExtraResponse
import com.prirero.android.activation.data.EmailPinRequestData
import com.prirero.android.models.result.NetworkResult
import o.NetworkInfo

interface AccountDataSource {
    fun checkExists(info: NetworkInfo, email: String, appSchemeId: String, appBranding: String): LiveData<out NetworkResult<DsPrireRoAccountExistsResponse>>
    /**
     * Sign-in and token validation share the DsInvitationTokenResponse result type.
     */
    fun singIn(info: NetworkInfo, email: String, password: String, branding: String, scheme: String): LiveData<out NetworkResult<DsInvitationTokenResponse>>
    fun singUp(info: NetworkInfo, email: String, password: String, branding: String, scheme: String): LiveData<out NetworkResult<DsAccountLoginSignUpResponse>>
    fun revokeTokenInvitation(info: NetworkInfo, token: String): LiveData<out NetworkResult<DsPublicLoginExtraResponse>>
    fun validateTokenInvitation(info: NetworkInfo, emailPinRequestData: EmailPinRequestData, pageIndex: Int): LiveData<out NetworkResult<DsInvitationTokenResponse>>
}
