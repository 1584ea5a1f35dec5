package com.prirero.android.activation.account

import com.fasterxml.jackson.annotation.JsonProperty

/** The sign-up answer; ok is false when the backend did not create the account. */
data class DsAccountLoginSignUpResponse(@JsonProperty("ok") val ok: Boolean = false)
