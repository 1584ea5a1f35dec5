package com.prirero.android.models.agenda

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * The agenda's calendar as its data source sends it: the days the day picker shows. The agenda
 * keeps a loaded calendar only when it has days.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class CalendarInfo : Serializable {

    @JsonProperty("days")
    val days: List<DayInfo>? = null
}
