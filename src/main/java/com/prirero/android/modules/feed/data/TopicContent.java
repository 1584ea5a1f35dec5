/*
 * Adds a description and image URL, read by Jackson from "description" and "image_url", to the
 * feed content it extends; unknown keys are skipped.
 */
package com.prirero.android.modules.feed.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/** A topic post: its description and image. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TopicContent extends TopLevelFeedContent {
    @JsonProperty("description")
    protected String description;
    @JsonProperty("image_url")
    protected String imageUrl;

    public String getDescription() {
        return description;
    }

    /**
     * Null when the JSON has no "image_url" key.
     */
    public String getImageUrl() {
        return imageUrl;
    }
}
