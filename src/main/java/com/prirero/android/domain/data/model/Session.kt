package com.prirero.android.domain.data.model

import com.fasterxml.jackson.annotation.JsonAnyGetter
import com.fasterxml.jackson.annotation.JsonAnySetter

/** The person's session on the event's node, as the node answers it (each field of its answer, by name). */
class Session {
    private val fields: MutableMap<String, Any?> = LinkedHashMap()

    @JsonAnyGetter
    fun fields(): Map<String, Any?> = fields

    @JsonAnySetter
    fun set(name: String, value: Any?) {
        fields[name] = value
    }
}
