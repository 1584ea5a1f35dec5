/*
 * Forwards password change, strength check and reset requests to the data source. Each request is
 * paired with its ClientInfo endpoint wrapped in NetworkInfo, and the source's LiveData is
 * returned unchanged.
 */
package com.prirero.android.activation.data

import androidx.lifecycle.LiveData
import com.prirero.android.models.result.NetworkResult
import common.ClientInfo
import o.NetworkInfo

/**
 * The class is generic over the source type, so any PasswordDataSource implementation can be
 * supplied, and it keeps no state of its own.
 */
class PasswordDataModel<T : PasswordDataSource>(private val dataSource: T) {

    fun changePassword(token: String, newPassword: String): LiveData<out NetworkResult<DsAccountLoginRecoveryResponse>> {
        return dataSource.changePassword(NetworkInfo(ClientInfo.changePasswordEndpoint()), token, newPassword)
    }

    fun checkPasswordStrength(password: String): LiveData<out NetworkResult<DsAccountLoginPasswordCheckResponse>> {
        return dataSource.checkPasswordStrength(NetworkInfo(ClientInfo.passwordCheckEndpoint()), password)
    }

    fun resetPassword(email: String, appSchemeId: String, appBranding: String): LiveData<out NetworkResult<DsAccountLoginPasswordRecoveryResponse>> {
        return dataSource.resetPassword(NetworkInfo(ClientInfo.passwordRecoveryEndpoint()), email, appSchemeId, appBranding)
    }
}
