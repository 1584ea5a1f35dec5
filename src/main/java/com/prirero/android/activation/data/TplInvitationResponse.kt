package com.prirero.android.activation.data

/**
 * A third-party login's answer (ThirdPartyLoginPresenter): the account it signed in, the
 * invitation URL whose query goes on, and the account's invitations (one installs at once).
 */
data class TplInvitationResponse(
    val accountName: String = "",
    val url: String? = null,
    val invitations: List<Invitation>? = null,
) {
    data class Invitation(val actcode: String = "")
}
