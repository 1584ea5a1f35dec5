package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonTypeInfo;

/**
 * Declared nowhere in the first commit: the nav document of the bottom navigation bar, as
 * BottomNavigationNavFragment reads it from the event's nav docs. Its data source lists the bar's
 * items; it has no fields beyond those of every nav document. It is always read as itself, so its
 * "type" picks no subclass.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
public class BottomNavDoc extends NavDoc {
    private static final long serialVersionUID = 1L;
}
