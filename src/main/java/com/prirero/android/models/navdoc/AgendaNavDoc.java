package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.DataSource;

/**
 * The document of an agenda screen ("agenda_nav", AgendaNavFragment): besides the data source of
 * its sessions (the document's own "ds"), the data source of its calendar, the days the day picker
 * shows (loadCalendarFromDs). Declared nowhere in the first commit; the JSON key "calendar_ds" is
 * chosen.
 */
public class AgendaNavDoc extends NavDoc {

    private static final long serialVersionUID = 1L;

    @JsonProperty("calendar_ds")
    private DataSource calendarDs;

    public DataSource getCalendarDs() {
        return calendarDs;
    }
}
