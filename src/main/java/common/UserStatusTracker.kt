package common

import shared.NetworkInfo

/**
 * The user's status as the app reports it while in use. A status given while the device is offline
 * waits as [pendingStatus]; [updateStatus] with null hands the waiting one on once connected, and
 * [needsRefresh] is flagged by the caller when one still waits.
 */
class UserStatusTracker {
    /** The status last handed on. */
    var status: String? = null
        private set

    var pendingStatus: String? = null

    var needsRefresh = false

    fun updateStatus(newStatus: String?) {
        val next = newStatus ?: pendingStatus ?: return
        if (NetworkInfo.isOnline()) {
            status = next
            pendingStatus = null
            needsRefresh = false
        } else {
            pendingStatus = next
        }
    }

    fun logStatus(message: String) {
        AppLog.log(message)
    }
}
