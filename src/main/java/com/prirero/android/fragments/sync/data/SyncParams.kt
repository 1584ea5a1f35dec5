package com.prirero.android.fragments.sync.data

import java.io.Serializable

/**
 * How the sync screen was reached: through an invitation, and/or from the event list. Callers build
 * it step by step (`SyncParams.isAnInvitation(true).openedFromEventList(true)`), each step giving a
 * new value.
 */
data class SyncParams(
    val invitation: Boolean = false,
    val fromEventList: Boolean = false,
) : Serializable {
    fun isAnInvitation(value: Boolean): SyncParams = copy(invitation = value)

    fun openedFromEventList(value: Boolean): SyncParams = copy(fromEventList = value)

    companion object INSTANCE {
        fun isAnInvitation(value: Boolean): SyncParams = SyncParams().isAnInvitation(value)

        fun openedFromEventList(value: Boolean): SyncParams = SyncParams().openedFromEventList(value)
    }
}
