/*
 * Analytics event nav_search_evt. Its properties are replaced, right after construction, by
 * SearchProperties holding only the enabled flag.
 */
package com.prirero.android.utils.analytics.events;

import common.SearchProperties;

public class SearchEvent extends Event {
    private static final String NAV_SEARCH_EVENT = "nav_search_evt";

    public SearchEvent(final boolean enabled) {
        super(NAV_SEARCH_EVENT);
        initProperties(enabled);
    }

    private void initProperties(boolean enabled) {
        final SearchProperties searchProperties = new SearchProperties();
        searchProperties.setEnabled(enabled);
        super.setProperty(searchProperties);
    }

}
