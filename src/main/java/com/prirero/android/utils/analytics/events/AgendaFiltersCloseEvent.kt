package com.prirero.android.utils.analytics.events

/** The agenda filter screen closed: [hasBeenApplied] when its filters were applied, with the selected [filters] as JSON. */
class AgendaFiltersCloseEvent(listId: String, hasBeenApplied: Boolean, filters: String?) :
    AgendaFiltersEvent("agenda_filters_close_evt", listId, hasBeenApplied, filters)
