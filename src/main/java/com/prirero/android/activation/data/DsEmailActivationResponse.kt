package com.prirero.android.activation.data

import android.os.Parcelable
import com.prirero.android.models.ActivationInfo
import kotlinx.parcelize.Parcelize

/**
 * The backend's answer to an e-mail activation (EmailActivationTask): the e-mail, the token the
 * PIN is sent with, whether an account is to be created, and the form the user fills in first
 * (empty when none).
 */
@Parcelize
data class DsEmailActivationResponse(
    val email: String = "",
    val token: String = "",
    val createAccount: Boolean = false,
    val form: HashMap<String, ActivationInfo.Field> = HashMap(),
) : Parcelable
