package com.prirero.android.models.agenda

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * One day of the agenda's day picker: its day of the month, weekday label, the text read out for
 * it, and whether it can be picked.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class DayInfo : Serializable {

    @JsonProperty("date")
    val date: Int = 0

    @JsonProperty("day_of_week")
    val dayOfWeek: String? = null

    @JsonProperty("accessibility_text")
    val accessibilityText: String? = null

    @JsonProperty("enabled")
    val isEnabled: Boolean = true
}
