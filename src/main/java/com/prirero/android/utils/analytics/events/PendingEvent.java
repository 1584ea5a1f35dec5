/*
 * Event base whose properties start as TimingProperties. It keeps Object's identity equals, so
 * separate instances are unequal even though their hashes match.
 */
package com.prirero.android.utils.analytics.events;

import common.TimingProperties;

public class PendingEvent extends Event implements AnalyticEvent {
    // All pending events share one hash.
    private static final int CONSTANT_HASH = 303543139;

    public PendingEvent(final String eventName) {
        super(eventName);
        super.setProperty(new TimingProperties());
    }

    @Override
    public int hashCode() {
        return CONSTANT_HASH;
    }
}
