package com.prirero.android.utils.analytics.events

/** The agenda filter screen's filters were all cleared. */
class AgendaFiltersClearEvent(listId: String) : AgendaFiltersEvent("agenda_filters_clear_evt", listId)
