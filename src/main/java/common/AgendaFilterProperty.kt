package common

/** The properties of an agenda-filter event: the list the filters belong to, and the optional values set on it. */
class AgendaFilterProperty(val listId: String) : EventProperties() {
    var hasBeenApplied: Boolean? = null
        private set
    var filters: String? = null
        private set
    var query: String? = null
        private set

    fun changeFilterTo(applied: Boolean) {
        hasBeenApplied = applied
    }

    fun setFilters(filters: String) {
        this.filters = filters
    }

    fun setQuery(query: String) {
        this.query = query
    }
}
