package com.prirero.android.modules.meeting.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.prirero.android.models.block.BlockContent

/**
 * What a meeting block shows: title, location, the user's answer (`status`, a
 * `MeetingStatusType` label), start and end in epoch seconds (0 when unknown) and the participants.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class MeetingContent : BlockContent {
    var title: String? = null
    var location: String? = null
    var status: String? = null
    var startTime: Long = 0
    var endTime: Long = 0
    var participants: List<MeetingParticipant> = emptyList()

    override fun getTitleText(): String? = title
}

/** One participant of a meeting block: the names its initials come from and its avatar's URL. */
@JsonIgnoreProperties(ignoreUnknown = true)
class MeetingParticipant {
    var name: String = ""
    var lastName: String = ""
    var fullName: String = ""
    var imageUrl: String = ""
}
