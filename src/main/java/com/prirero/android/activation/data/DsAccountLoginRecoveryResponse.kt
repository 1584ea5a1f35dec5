package com.prirero.android.activation.data

import com.fasterxml.jackson.annotation.JsonProperty

/** The answer to a password change; ok is false when the backend did not change it. */
data class DsAccountLoginRecoveryResponse(@JsonProperty("ok") val ok: Boolean = false)
