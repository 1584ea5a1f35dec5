package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * One event spec of a navigation document: when it fires ({@link NavEventType}) and the target it
 * runs, a function URI or template (CoreFragment.executeEvents).
 */
public class NavEvent implements Serializable {

    private static final long serialVersionUID = 1L;

    public enum NavEventType {
        @JsonProperty("tap") Tap,
        @JsonProperty("last_page_tap") LastPageTap,
        @JsonProperty("success") Success,
        @JsonProperty("fail") Fail
    }

    @JsonProperty("type")
    private NavEventType type;

    @JsonProperty("target")
    private String target;

    public NavEventType getType() {
        return type;
    }

    public String getTarget() {
        return target;
    }
}
