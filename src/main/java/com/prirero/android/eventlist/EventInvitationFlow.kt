/*
 * Turns a stream of account lists into invitation rows. Collecting it collects the source through
 * an InvitationCollector, which loads each account's invitations via the view model and emits the
 * result.
 */
package com.prirero.android.eventlist

import com.prirero.android.domain.db.dto.DBAccount
import common.EventRowsData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EventInvitationFlow(
    private val source: Flow<List<DBAccount>>,
    private val model: EventListViewModel
) : Flow<EventRowsData?> {
    override suspend fun collect(collector: FlowCollector<EventRowsData?>) {
        source.collect(
            InvitationCollector(
                collector,
                model
            )
        )
    }
}
