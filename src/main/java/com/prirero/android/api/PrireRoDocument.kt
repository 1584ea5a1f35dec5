package com.prirero.android.api

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/** A document of the event's store (a note, …): its id and revision, as the store keeps them. */
open class PrireRoDocument : Serializable {

    @JsonProperty("_id")
    var id: String? = null

    @JsonProperty("_rev")
    var revision: String? = null

    companion object {
        private const val serialVersionUID = 1L
    }
}
