package com.prirero.android.models.navdoc;

/**
 * Declared nowhere in the first commit: the nav document of the bottom navigation bar, as
 * BottomNavigationNavFragment reads it from the event's nav docs. Its data source lists the bar's
 * items; it has no fields beyond those of every nav document.
 */
public class BottomNavDoc extends NavDoc {
    private static final long serialVersionUID = 1L;
}
