package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.NavEvent;

import java.util.List;

/**
 * The document of a scan screen ("scan_nav", ScanNavFragment): the events run once a code is
 * scanned, with the scanned code in their template values ("code"). Declared nowhere in the first
 * commit; the JSON key "events" is chosen.
 */
public class ScanNavDoc extends NavDoc {

    private static final long serialVersionUID = 1L;

    @JsonProperty("events")
    private List<NavEvent> navEventSpecs;

    public List<NavEvent> getNavEventSpecs() {
        return navEventSpecs;
    }
}
