package com.prirero.android.domain.db.dto

/**
 * An account the app signed in with (one row of the accounts table, keyed by id): its kind, the
 * branding and endpoint it belongs to, its stored credentials and the token its invitations are
 * fetched with.
 */
data class DBAccount(
    val id: String,
    val type: Type,
    val branding: String? = null,
    val endpoint: String? = null,
    val credentials: String = "",
    val expired: Boolean = false,
    val identifier: String? = null,
    val lastInvitationRefresh: String? = null,
    val maxRefreshDelay: Long = 0,
    val metaData: String? = null,
    val token: String? = null
) {
    /** What the accounts dialog shows for the account: its identifier (the login), else its id. */
    val name: String get() = identifier ?: id

    /** How the account was added: by e-mail invitation, by account login, or by a third-party login. */
    enum class Type {
        Email,
        AccountLogin,
        ThirdPartyClient
    }
}
