package com.prirero.android.domain.data.model.node

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/** The node that serves an event, as the code lookup answers it: the node's URL and the event's id there. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class NodeInfo(
    @JsonProperty("node_url") val nodeUrl: String = "",
    @JsonProperty("event_id") val eventId: String = "",
) {
    /** What an event login adds to its activation: the page's participant field and the e-mail given for it. */
    data class ActivationPlus(val paxField: String?, val email: String)
}
