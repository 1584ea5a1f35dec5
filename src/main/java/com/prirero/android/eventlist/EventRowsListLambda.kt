/*
 * Merges the installed-event and invitation sides of the combined stream into one EventRowsData,
 * putting the rows and categories of current first and those of other after.
 */
package com.prirero.android.eventlist

import com.prirero.android.eventlist.data.EventRowInfo
import com.prirero.android.models.InvitationResponse
import common.EventRowsData

internal class EventRowsListLambda() : (EventRowsData?, EventRowsData?) -> EventRowsData? {
    override fun invoke(current: EventRowsData?, other: EventRowsData?): EventRowsData? {
        // The result is null only when both sides are null; a single null side counts as empty,
        // e.g. current null and other with 2 rows gives those 2 rows.
        return when (other == null && current == null) {
            true -> null
            false -> {
                val invitations = arrayListOf<EventRowInfo>()
                val categories = arrayListOf<InvitationResponse.Category>()
                invitations.addAll(current?.rows ?: emptyList())
                categories.addAll(current?.categories ?: emptyList())

                invitations.addAll(other?.rows ?: emptyList())
                categories.addAll(other?.categories ?: emptyList())

                EventRowsData(invitations, categories)
            }
        }
    }
}
