package o

import com.prirero.android.domain.db.dto.DBAccount

/** Revoking an account's invitation token (RevokeTokenClient) and hearing how it went. */
interface TokenRevocation {
    interface Revoker {
        fun revokeInvitation(account: DBAccount, callback: Callback?)
    }

    interface Callback {
        fun onRevokeSuccess()

        /** [httpCode] is the HTTP status when the server answered, else null. */
        fun onRevokeError(httpCode: Int?)
    }
}
