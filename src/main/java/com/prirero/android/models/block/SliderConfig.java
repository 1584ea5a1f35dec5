package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** How a slider turns its pages: every {@code autoSlidingMillis} ms, or only by hand when null. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SliderConfig {
    protected Long autoSlidingMillis;

    public Long getAutoSlidingMillis() {
        return autoSlidingMillis;
    }
}
