/*
 * Wraps an AccountDataSource so that callers pass only request data. Each method builds a
 * NetworkInfo from a ClientInfo made for that one operation, forwards its other arguments
 * unchanged, and returns the source's LiveData of NetworkResult. Because T is declared `out`, a
 * model over a more specific source type can be used where one over AccountDataSource is expected.
 */
package com.prirero.android.activation.account

import androidx.lifecycle.LiveData
import com.prirero.android.activation.data.EmailPinRequestData
import com.prirero.android.models.result.NetworkResult
import common.ClientInfo
import o.NetworkInfo

class AccountDataModel<out T : AccountDataSource>(private val dataSource: T) {

    /**
     * Here the scheme argument comes before branding, the reverse of signIn and signUp.
     */
    fun checkExists(email: String, appSchemeId: String, appBranding: String) =
            dataSource.checkExists(NetworkInfo(ClientInfo.forExistsCheck()), email, appSchemeId, appBranding)


    fun signIn(email: String, password: String, branding: String, scheme: String) =
            dataSource.singIn(NetworkInfo(ClientInfo.forSignIn()), email, password, branding, scheme)

    fun signUp(email: String, password: String, branding: String, scheme: String): LiveData<out NetworkResult<DsAccountLoginSignUpResponse>> =
            dataSource.singUp(NetworkInfo(ClientInfo.forSignUp()), email, password, branding, scheme)

    fun revokeTokenInvitation(token: String) =
            dataSource.revokeTokenInvitation(NetworkInfo(ClientInfo.forRevokeToken()), token)

    fun validateTokenInvitation(emailPinRequestData: EmailPinRequestData, pageIndex: Int) =
            dataSource.validateTokenInvitation(NetworkInfo(ClientInfo.forValidateToken()), emailPinRequestData, pageIndex)
}
