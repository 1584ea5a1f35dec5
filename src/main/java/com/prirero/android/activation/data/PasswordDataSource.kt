/*
 * Declares the password calls the activation flow makes over the network; each takes a NetworkInfo
 * and returns LiveData that carries a NetworkResult wrapping its typed response.
 */
package com.prirero.android.activation.data

import androidx.lifecycle.LiveData
import com.prirero.android.models.result.NetworkResult
import o.NetworkInfo

interface PasswordDataSource {
    fun changePassword(networkInfo: NetworkInfo, oldPassword: String, newPassword: String): LiveData<out NetworkResult<DsAccountLoginRecoveryResponse>>
    fun resetPassword(networkInfo: NetworkInfo, email: String, verificationCode: String, newPassword: String): LiveData<out NetworkResult<DsAccountLoginPasswordRecoveryResponse>>
    fun checkPasswordStrength(networkInfo: NetworkInfo, password: String): LiveData<out NetworkResult<DsAccountLoginPasswordCheckResponse>>
}
