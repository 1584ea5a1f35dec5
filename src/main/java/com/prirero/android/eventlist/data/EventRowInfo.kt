/*
 * Describes one event-list row, which is an event, an invitation or a header, and classifies it
 * for display. Row identity rests only on a key string fixed at construction, so equals and
 * hashCode ignore every mutable field. getTimeStatus ranks the selected event first, then testing
 * stage, then start and end times against now. getCategory turns that status, or a registered
 * category id, into a category from the supplied maps.
 */
package com.prirero.android.eventlist.data

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.eventlist.EventListViewModel
import com.prirero.android.models.Invitation
import com.prirero.android.models.InvitationResponse
import com.prirero.android.ui.inflaters.rowinfo.RowInfo
import java.util.Locale
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import android.util.Pair as LineEndPair
import core.EventHolder

open class EventRowInfo : RowInfo {
    /**
     * Identity key: "id:categoryKey" for event and invitation rows, or the raw key for headers.
     * For example, id "42" with category "a" gives "42:a", and a null part appears as "null".
     */
    private val rowKey: String

    @JvmField var type: Type
    @JvmField var event: PrireRoEvent? = null
    @JvmField var invitation: Invitation? = null
    @JvmField var responseId: String? = null

    @JvmField var rawId: String? = null
    @JvmField var title: String? = null
    @JvmField var subtitle: String? = null
    @JvmField var username: String? = null

    @JvmField var startDateTime: DateTime? = null
    @JvmField var endDateTime: DateTime? = null
    @JvmField var timeZone: DateTimeZone? = null

    @JvmField var stageStatus: StageStatus? = null
    @JvmField var categoryId: String? = null

    enum class Type {
        EVENT, INVITATION, HEADER
    }

    enum class StageStatus(private val value: String) {
        PRODUCTION("PRODUCTION"), TESTING("TESTING"), UNKNOWN("UNKNOWN");

        companion object {
            @JvmStatic
            fun fromStage(value: String?): StageStatus {
                // The stage name is matched case-insensitively, so "testing" maps to TESTING. Null
                // or unmatched input falls through to UNKNOWN.
                StageStatus.values().forEach { status ->
                    if (status.value.equals(value, true)) {
                        return status
                    }
                }
                return UNKNOWN
            }
        }
    }

    constructor(type: Type, id: String?, categoryKey: String?) {
        this.type = type
        this.rowKey = "$id:$categoryKey"
    }

    /**
     * Identifies the row as a header
     */
    constructor(key: String) {
        this.type = Type.HEADER
        this.rowKey = key
    }


    override fun hashCode(): Int {
        return rowKey.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        // Two rows built with the same id and category key are equal even when their titles, dates
        // or events differ.
        return if (this === other) true else other is EventRowInfo && rowKey == other.rowKey
    }

    fun getTimeStatus(): EventListViewModel.EventTimeStatus {
        // If this is a header row, just extract the status from the key
        if (type == Type.HEADER) {
            // For headers, the key itself carries the status and is parsed by
            // EventTimeStatus.fromString.
            return EventListViewModel.EventTimeStatus.fromString(rowKey)
        }

        // Select the current event
        if (event != null && EventHolder.event != null 
            && event === EventHolder.event) {
            return EventListViewModel.EventTimeStatus.SELECTED
        }

        // If the event is in testing, assert this fact
        if (stageStatus != null && stageStatus == StageStatus.TESTING) {
            return EventListViewModel.EventTimeStatus.TESTING
        }

        // Both dates are compared by reference against the UNKNOWN_DATE_TIME marker, and both must
        // be set when neither is the marker. For example, an end yesterday gives PAST, a start
        // tomorrow gives UPCOMING, and a start yesterday with an end tomorrow gives CURRENT.
        if (startDateTime !== PrireRoEvent.UNKNOWN_DATE_TIME && endDateTime !== PrireRoEvent.UNKNOWN_DATE_TIME) {
            return if (endDateTime!!.isBeforeNow) {
                EventListViewModel.EventTimeStatus.PAST
            } else if (startDateTime!!.isAfterNow) {
                EventListViewModel.EventTimeStatus.UPCOMING
            } else {
                EventListViewModel.EventTimeStatus.CURRENT
            }
        }

        return EventListViewModel.EventTimeStatus.UNKNOWN


    }

    /**
     * Returns the registered category for this row's key if there is one,
     * otherwise the category of its time status
     */
    fun getCategory(
        categories: LinkedHashMap<String, InvitationResponse.Category>,
        categoryRegistry: LinkedHashMap<String, LineEndPair<InvitationResponse.Category, EventRowInfo>>
    ): InvitationResponse.Category? {

        // Here the selected event is matched by eid rather than identity. It uses its lowercased
        // time-status key, for example SELECTED looks up "selected". Rows with no categoryId and
        // rows whose id is missing from the registry use that same key.
        if (EventHolder.event != null && event != null && event?.eid == EventHolder.event?.eid ){
            return categories[getTimeStatus().name.lowercase(Locale.getDefault())]
        } else if (categoryId == null) {
            return categories[getTimeStatus().name.lowercase(Locale.getDefault())]
        } else {
            return if (categoryRegistry[categoryId] != null) {
                val category = categoryRegistry[categoryId]
                category!!.first
            } else {
                categories[getTimeStatus().name.lowercase(Locale.getDefault())]
            }
        }
    }

    companion object {
        /**
         * serialVersionUID
         */
        private const val serialVersionUID = -4495443267116930104L

    }
}
