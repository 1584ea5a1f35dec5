/*
 * Contract for analytics events: a name plus a replaceable properties object.
 */
package com.prirero.android.utils.analytics.events;

import common.EventProperties;

public interface AnalyticEvent {
    String getEventName();

    EventProperties getProperty();

    void setProperty(EventProperties property);
}
