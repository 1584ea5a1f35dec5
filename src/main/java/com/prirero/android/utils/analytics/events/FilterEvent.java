/*
 * Analytics event nav_filter_evt. Its properties are replaced by FilterProperties holding the
 * enabled and global flags.
 */
package com.prirero.android.utils.analytics.events;

import common.FilterProperties;

public class FilterEvent extends Event {
    private static final String NAV_FILTER_EVENT = "nav_filter_evt";

    public FilterEvent(final boolean enabled, final boolean global) {
        super(NAV_FILTER_EVENT);
        initProperties(enabled, global);
    }

    private void initProperties(boolean enabled, boolean global) {
        final FilterProperties filterProperties = new FilterProperties();
        filterProperties.setEnabled(enabled);
        filterProperties.setGlobal(global);
        // Because this runs after Event's constructor, getProperty returns these FilterProperties,
        // not the DefaultProperties Event created.
        super.setProperty(filterProperties);
    }

}
