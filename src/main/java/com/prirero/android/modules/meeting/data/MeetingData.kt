package com.prirero.android.modules.meeting.data

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/** A meeting as the new-meeting screen edits it; its start is in seconds, its duration in minutes. */
class MeetingData : Serializable {
    @JsonProperty("id")
    var meetingId: String = ""
    var title: String? = null
    var location: String? = null
    var notes: String? = null
    @JsonProperty("start_time")
    var startTime: Long? = null
    var duration: Int = 0
    /** The participants, each the data its recipient templates render. */
    var participants: List<Map<String, Any?>> = emptyList()

    companion object {
        private const val serialVersionUID = 1L
    }
}
