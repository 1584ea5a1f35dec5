package com.prirero.android.modules.feed.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.LinkedText;
import com.prirero.android.models.block.BlockContent;
import com.prirero.android.modules.feed.InlineBlockInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A reply shown inside a post (level 1) or inside another reply, with its own nested replies. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class InlineContent implements BlockContent {
    @JsonProperty("title")
    protected String titleText;
    @JsonProperty("level")
    protected int level;
    @JsonProperty("avatar_url")
    protected String avatarUrl;
    @JsonProperty("time")
    protected String time;
    @JsonProperty("message")
    protected String message;
    @JsonProperty("image_url")
    protected String imageUrl;
    @JsonProperty("image_aspect_ratio")
    protected Float imageAspectRatio;
    @JsonProperty("video_url")
    protected String videoUrl;
    @JsonProperty("video_id")
    protected String videoId;
    @JsonProperty("previous_page")
    protected Map<String, Object> previousPage;
    @JsonProperty("links")
    protected List<LinkedText> links;
    @JsonProperty("inline_blocks")
    protected List<InlineBlockInfo> inlineBlocks = new ArrayList<>();

    @Override
    public String getTitleText() {
        return titleText;
    }

    public int getLevel() {
        return level;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getTime() {
        return time;
    }

    public String getMessage() {
        return message;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /** The image's width over its height; 1 when the reply gives none (the image's own ratio is used). */
    public double getImageAspectRatio() {
        return imageAspectRatio == null ? 1 : imageAspectRatio;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoId() {
        return videoId;
    }

    public boolean isVideoContent() {
        return videoUrl != null && !videoUrl.isEmpty();
    }

    /** The cursor of the page of replies before the ones shown; null or empty when all are shown. */
    public Map<String, Object> getPreviousPage() {
        return previousPage;
    }

    public List<LinkedText> getLinks() {
        return links;
    }

    public List<InlineBlockInfo> getInlineBlocks() {
        return inlineBlocks;
    }
}
