/*
 * Missing JSON fields default to a null error and an empty token.
 */
package com.prirero.android.activation.account

import com.fasterxml.jackson.annotation.JsonProperty

data class DsInvitationTokenResponse(
        @JsonProperty("error") val error: String? = null,
        @JsonProperty("token") val token: String = ""
)
