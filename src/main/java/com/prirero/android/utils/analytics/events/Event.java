/*
 * Base analytics event with a name, serialized under the key name, and a properties object. The
 * one-argument constructor starts with a fresh DefaultProperties, which subclasses either fill or
 * replace through setProperty.
 */
package com.prirero.android.utils.analytics.events;

import com.fasterxml.jackson.annotation.JsonProperty;

import common.DefaultProperties;
import common.EventProperties;

public class Event implements AnalyticEvent {

    @JsonProperty("name")
    private String eventName;

    /**
     * Typed as the general EventProperties so that subclasses can swap in filter, timing, login or
     * other property types.
     */
    private EventProperties properties;

    public Event(final String eventName) {
        this(eventName, new DefaultProperties());
    }

    public Event(final String eventName, final DefaultProperties properties) {
        this.eventName = eventName;
        this.properties = properties;
    }

    @Override
    public EventProperties getProperty() {
        return properties;
    }

    @Override
    public void setProperty(EventProperties property) {
        properties = property;
    }

    @Override
    public String getEventName() {
        return eventName;
    }
}
