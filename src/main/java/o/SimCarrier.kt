/*
 * Declares a contract for per-id snapshots, durations and status, checks for activity and
 * readiness, and focus handling through a Compose modifier plus a setter. Nested callbacks deliver
 * a nullable account and report revoke success or an optional error code.
 */
package o

import androidx.compose.ui.Modifier
import com.prirero.android.domain.db.dto.DBAccount

interface SimCarrier {
    fun getSnapshot(id: Long): Any?

    fun setSnapshot(id: Long, time: Long, listener: VelocityMath, flags: Int)

    fun getDuration(id: Long, listener: VelocityMath): Long

    fun isActive(): Boolean

    fun isReady(): Boolean

    fun getStatus(id: Long): Any?

    val focusModifier: Modifier

    fun setFocused(focused: Boolean)

    interface AccountListener {
        fun onAccount(account: DBAccount?, callback: RevokeCallback?)
    }

    interface RevokeCallback {
        fun onRevokeSuccess()
        fun onRevokeError(errorCode: Int?)
    }
}
