/*
 * Home navigation event nav_evt. It fixes the document id to nav_home and records whether the
 * device was online, storing the NavProperty in place of the TimingProperties set by PendingEvent.
 */
package com.prirero.android.utils.analytics.events;

import com.prirero.android.utils.analytics.properties.NavProperty;

import shared.NetworkInfo;

public class HomeEvent extends PendingEvent {
    private static final String NAV_EVT_TYPE = "nav_evt";
    private static final String NAV_DOCUMENT_ID = "nav_home";

    public HomeEvent() {
        super(NAV_EVT_TYPE);
        initProperty();
    }

    private void initProperty() {
        final NavProperty navProperty = new NavProperty();
        navProperty.setDocumentId(NAV_DOCUMENT_ID);
        // Online state is sampled once here, so later network changes do not reach this event.
        initConnectionModeProperty(navProperty);

        super.setProperty(navProperty);
    }

    public void initConnectionModeProperty(NavProperty navProperty) {
        navProperty.setConnectionMode(NavProperty.ConnectionModeType.fromBoolean(NetworkInfo.isOnline()));
    }
}
