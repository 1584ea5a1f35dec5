/*
 * Collects the values of a navigation analytics event in public mutable fields on a
 * NavigationBaseProperty subclass, filled through setters or by direct assignment. Object fields
 * stay null and enabled stays false until set. The connection mode is an enum whose toString gives
 * its lowercase label instead of the constant name.
 */
package com.prirero.android.utils.analytics.properties;

import common.NavigationBaseProperty;

public class NavProperty extends NavigationBaseProperty {

    public String pageName;
    public String location;

    public String referrer;
    /**
     * Starts false, so an event counts as not enabled unless setEnabled(true) is called.
     */
    public boolean enabled = false;
    public ConnectionModeType connectionMode;

    public String extra;
    public String sourceName;
    public String eventName;
    public String name;
    // The data source's type, its path and the request URL of the screen; sent when set.
    public String dsType;
    public String asPath;
    public String requestUrl;

    public final void setName(final String name) {
        this.name = name;
    }

    public final void setPageName(final String pageName) {
        this.pageName = pageName;
    }

    public final void setLocation(final String location) {
        this.location = location;
    }

    public final void setReferrer(final String referrer) {
        this.referrer = referrer;
    }

    public final void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    public final void setConnectionMode(ConnectionModeType connectionMode) {
        this.connectionMode = connectionMode;
    }

    public enum ConnectionModeType {

        ONLINE("online"),
        OFFLINE("offline");

        private String label;

        ConnectionModeType(String label) {
            this.label = label;
        }

        /**
         * Unboxes isOnline, so a null argument throws NullPointerException instead of picking a
         * mode. true gives ONLINE and false gives OFFLINE.
         */
        public static ConnectionModeType fromBoolean(final Boolean isOnline) {
            return isOnline ? ONLINE : OFFLINE;
        }

        /**
         * Returns the label, so OFFLINE prints as "offline" rather than "OFFLINE".
         */
        @Override
        public final String toString() {
            return label;
        }
    }

}
