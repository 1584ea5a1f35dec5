package common

import com.prirero.android.eventlist.data.EventRowInfo
import com.prirero.android.models.InvitationResponse

/** The event list's rows (installed events and invitations) with the categories the invitations came with. */
data class EventRowsData(val rows: List<EventRowInfo>, val categories: List<InvitationResponse.Category>)
