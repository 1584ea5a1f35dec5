package com.prirero.android.fragments.agenda

import com.prirero.android.models.navdoc.AgendaNavDoc

/**
 * What the agenda's day pages ask of the agenda screen (AgendaNavFragment): its document, its
 * days, and the search text and filters its sessions are requested with.
 */
interface AgendaProvider {
    fun getAgendaNavDoc(): AgendaNavDoc

    /** The index of each day page in the calendar's days. */
    fun getCalendarIndices(): List<Int>

    fun getNumberOfDays(): Int

    fun getSearchText(): String?

    fun getFilters(): Map<String, Any?>?
}
