/*
 * Event properties for an agenda list: its id, plus optional applied flag, filters and query.
 */
package app

import androidx.work.impl.WorkDatabase
import common.EventProperties

data class AgendaFiltersEventProperty(
    val listId: String,
    var hasBeenApplied: Boolean? = null,
    var filters: String? = null,
    var query: String? = null
) : EventProperties() {

    class WorkDatabaseHolder(var database: WorkDatabase?)
}
