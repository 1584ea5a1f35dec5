package com.prirero.android.activation.account

import com.fasterxml.jackson.annotation.JsonProperty

/** Whether an account exists for the e-mail asked about. */
data class DsPrireRoAccountExistsResponse(@JsonProperty("exists") val exists: Boolean = false)
