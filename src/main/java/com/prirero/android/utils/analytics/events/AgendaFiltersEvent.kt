package com.prirero.android.utils.analytics.events

import common.AgendaFilterProperty

open class AgendaFiltersEvent : Event, AnalyticEvent {
    private val listId: String
    private val hasBeenApplied: Boolean?
    private val filters: String?
    private val query: String?

    /**
     * Builder for an Analytics event involving agenda filters.
     *
     * @param listId identifier of the list the filters are used on.
     * @param hasBeenApplied whether the filters have been applied
     * @param filters selected filters
     * @param query search query string for the event
     */
    constructor(
        agendaFilterEventName: String,
        listId: String,
        hasBeenApplied: Boolean? = null,
        filters: String? = null,
        query: String? = null
    ) : super(agendaFilterEventName) {
        this.listId = listId
        this.hasBeenApplied = hasBeenApplied
        this.filters = filters
        this.query = query
        // This must run after the fields are assigned, because initProperty reads them.
        initProperty()
    }

    private fun initProperty() {
        val property = AgendaFilterProperty(listId)
        // The property is attached before its optional values are set. A null argument leaves that
        // value unset rather than cleared.
        super.setProperty(property)
        if (hasBeenApplied != null) {
            property.changeFilterTo(hasBeenApplied)
        }
        if (filters != null) {
            property.setFilters(filters)
        }
        if (query != null) {
            property.setQuery(query)
        }
    }
}
