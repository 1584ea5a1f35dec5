/*
 * Event base that starts with TimingProperties. Any two TimedEvents with the same name count as
 * equal, and hashCode uses the name to match.
 */
package com.prirero.android.utils.analytics.events;

import java.util.Objects;

import common.TimingProperties;

public class TimedEvent extends Event implements AnalyticEvent {
    public TimedEvent(final String eventName) {
        super(eventName);
        super.setProperty(new TimingProperties());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof TimedEvent))
            return false;

        final TimedEvent that = (TimedEvent) obj;
        // Only names are compared, so two events whose properties differ but whose names match are
        // equal, e.g. two plain TimedEvents named nav_evt.
        return Objects.equals(this.getEventName(), that.getEventName());
    }

    @Override
    public int hashCode() {
        return this.getEventName().hashCode();
    }
}
