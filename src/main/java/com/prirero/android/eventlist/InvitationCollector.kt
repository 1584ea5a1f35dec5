/*
 * Turns each emitted account list into invitation rows. For each account in turn, it fetches
 * invitations through the view model, gathers their categories and maps invitations not yet
 * installed into rows, then emits one EventRowsData. An empty account list emits null. Fetches run
 * one after another, so the emission waits for all of them.
 */
package com.prirero.android.eventlist

import androidx.room.withTransaction
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.eventlist.data.EventListActionType
import com.prirero.android.eventlist.data.EventRowInfo
import com.prirero.android.models.InvitationResponse
import o.EventListAction
import app.EventListAdapter as EventRowMapper
import common.EventRowsData
import kotlinx.coroutines.flow.FlowCollector

class InvitationCollector(
    private val collector: FlowCollector<EventRowsData?>,
    private val model: EventListViewModel
) : FlowCollector<List<DBAccount>> {
    override suspend fun emit(value: List<DBAccount>) {
        val accountsSize = value.size
        if (value.isEmpty()) {
            collector.emit(null)
            return
        }

        val key = model.repository

        // Installed keys are read once per emission, before any fetch.
        val events = key.database.withTransaction {
            key.database.openHelper().getEvents()
        }.map { it.getAppEIDPID() }

        val rows = arrayListOf<EventRowInfo>()
        val categories = arrayListOf<InvitationResponse.Category>()

        value.forEach { account ->
            val response = model.loadInvitations(account)
            // A null response, from an error or an unsupported account type, contributes nothing;
            // the error side effects happen inside loadInvitations.
            if (response != null) {
                // A single invitation right after activation is installed directly
                if (model.fromActivation && accountsSize == 1 && response.invitations.size == 1) {
                    val type = EventListActionType.INSTALL_INVITATION

                    val data = response.invitations.first().actcode ?: ""

                    model.actionLiveData.postValue(EventListAction(type, data))
                }

                categories.addAll(response.categories)

                // Invitations to events that are already installed are skipped
                rows.addAll(response.invitations.filterNot {
                    // Keys are built as eid, divider and pid, e.g. eid 12 and pid 3 give "12-3",
                    // so the skip only works where getAppEIDPID uses the same form.
                    events.contains("${it.eid}${EventListViewModel.APP_PID_DIVIDER}${it.pid}")
                }.map { invitation -> EventRowMapper.fromInvitation(invitation) })
            }
        }

        collector.emit(EventRowsData(rows, categories))
    }
}
