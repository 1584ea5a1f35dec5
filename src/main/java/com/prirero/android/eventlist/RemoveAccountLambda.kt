/*
 * Removes an account, then fetches that account's invitations once more and deletes each installed
 * event whose eid-divider-pid key matches one of them, each deletion in its own Room transaction.
 * A failed fetch or a missing invitation list stops after the account removal.
 */
package com.prirero.android.eventlist

import androidx.room.withTransaction
import com.prirero.android.domain.db.dto.DBAccount

class RemoveAccountLambda(
    private val model: EventListViewModel,
    private val account: DBAccount
) {
    suspend operator fun invoke() {
        val key = model.repository
        key.removeAccount(account)

        val response = model.loadInvitations(account) ?: return
        val invitations = response.invitations ?: return

        invitations.forEach { invitation ->
            val appPidKey = "${invitation.eid}${EventListViewModel.APP_PID_DIVIDER}${invitation.pid}"
            key.database.withTransaction { key.database.openHelper().deleteEvent(appPidKey) }
        }
    }
}
