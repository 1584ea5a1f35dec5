package com.prirero.android.models.agenda

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter
import java.io.Serializable

/**
 * One row of an agenda day, decoded from the slots data source. Declared nowhere in the first
 * commit; written from its subclasses and AgendaDayRecyclerAdapter: the row type picks the
 * layout ("banner", "master", anything else the regular row); SessionsPagingSource pages on by
 * the last row's next page.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "row_type", visible = true,
    defaultImpl = RegularAgendaRowInfo::class)
@JsonSubTypes(
    JsonSubTypes.Type(value = BannerAgendaRowInfo::class, name = "banner"),
    JsonSubTypes.Type(value = MasterAgendaRowInfo::class, name = "master"),
)
abstract class BaseAgendaRowInfo : Serializable, AgendaDayRecyclerAdapter.AgendaBinder {

    @JsonProperty("id")
    var id: String = ""

    @JsonProperty("row_type")
    var rowType: String? = null

    @JsonProperty("title")
    var title: String? = null

    @JsonProperty("subtitle")
    var subtitle: String? = null

    @JsonProperty("start")
    var start: String? = null

    @JsonProperty("end")
    var end: String? = null

    /** When the session starts and ends, in epoch seconds (AgendaDividerDecoration marks the current or next one). */
    @JsonProperty("start_timestamp")
    var startTimestamp: Long? = null

    @JsonProperty("end_timestamp")
    var endTimestamp: Long? = null

    @JsonProperty("actions")
    var actions: List<Map<String, Any?>>? = null

    /** The request parameters of the page after this row (SessionsPagingSource reads the last row's). */
    @JsonProperty("next_page")
    var nextPage: Map<String, Any?>? = null

    override fun equals(other: Any?): Boolean =
        other is BaseAgendaRowInfo && other.javaClass == javaClass && other.id == id &&
            other.rowType == rowType && other.title == title && other.subtitle == subtitle &&
            other.start == start && other.end == end && other.startTimestamp == startTimestamp &&
            other.endTimestamp == endTimestamp && other.actions == actions

    override fun hashCode(): Int = listOf(id, rowType, title, subtitle, start, end).hashCode()
}
