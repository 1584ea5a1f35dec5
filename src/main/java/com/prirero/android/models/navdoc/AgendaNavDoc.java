package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.DataSource;

/**
 * The document of an agenda screen ("agenda_nav", AgendaNavFragment): besides the data source of
 * its sessions (the document's own "ds"), the data source of its calendar, the days the day picker
 * shows (loadCalendarFromDs), the data source of its filter categories (the filter screen's) and
 * whether it has a search field. Declared nowhere in the first commit; the JSON keys "calendar_ds"
 * and "filters_ds" are chosen, "searchable" is the list screens' key.
 */
public class AgendaNavDoc extends NavDoc {

    private static final long serialVersionUID = 1L;

    @JsonProperty("calendar_ds")
    private DataSource calendarDs;

    @JsonProperty("filters_ds")
    private DataSource filtersDs;

    @JsonProperty("searchable")
    private boolean searchable;

    public DataSource getCalendarDs() {
        return calendarDs;
    }

    public DataSource getFiltersDs() {
        return filtersDs;
    }

    public boolean isSearchable() {
        return searchable;
    }
}
