/*
 * Adds a comment post's author details and image to the fields of a top-level feed post, read from
 * JSON with unknown keys skipped.
 */
package com.prirero.android.modules.feed.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/** A comment post: its author's avatar, company and position, and the comment's image. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CommentContent extends TopLevelFeedContent {
    /**
     * Starts as an empty string, so the getter gives "" rather than null when the JSON has no
     * "avatar_url" key; the other fields stay null then.
     */
    @JsonProperty("avatar_url")
    protected String avatarUrl = "";
    @JsonProperty("company")
    protected String company;
    @JsonProperty("position")
    protected String position;
    @JsonProperty("image_url")
    protected String commentImageUrl;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getCompany() {
        return company;
    }

    public String getPosition() {
        return position;
    }

    public String getCommentImageUrl() {
        return commentImageUrl;
    }
}
