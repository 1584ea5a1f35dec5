package com.prirero.android.modules.feed.data;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.FeedAttachment;
import com.prirero.android.models.LinkedText;
import com.prirero.android.models.block.BlockContent;
import com.prirero.android.modules.feed.InlineBlockInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * What a top-level feed post (a topic or a comment) shows: its title (the author), text, media,
 * attachments, supplementary text and icon, and its inline replies with the page before them.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class TopLevelFeedContent implements BlockContent {
    @JsonProperty("title")
    protected String titleText;
    @JsonProperty("message")
    protected String message;
    @JsonProperty("time")
    protected String time;
    @JsonProperty("supplementary_text")
    protected String supplementaryText;
    @JsonProperty("supplementary_icon_url")
    protected String supplementaryIconUrl;
    @JsonProperty("feed_channel")
    protected FeedChannel feedChannel;
    @JsonProperty("video_url")
    protected String videoUrl;
    @JsonProperty("video_id")
    protected String videoId;
    @JsonProperty("auto_play_video")
    protected boolean autoPlayVideo;
    @JsonProperty("image_aspect_ratio")
    protected Float imageAspectRatio;
    @JsonProperty("previous_page")
    protected Integer previousPage;
    @JsonProperty("inline_blocks")
    protected List<InlineBlockInfo> inlineBlocks = new ArrayList<>();
    @JsonProperty("links")
    protected List<LinkedText> links;
    @JsonProperty("attachments")
    protected List<FeedAttachment> attachments;
    /** Set by the creators (placeText) once the reader expands the text; not part of the post's data. */
    @JsonIgnore
    public boolean showFullText;

    @Override
    public String getTitleText() {
        return titleText;
    }

    public String getMessage() {
        return message;
    }

    public String getTime() {
        return time;
    }

    public String getSupplementaryText() {
        return supplementaryText;
    }

    public String getSupplementaryIconUrl() {
        return supplementaryIconUrl;
    }

    /** The post's channel; null when it was written in none. */
    public FeedChannel getFeedChannel() {
        return feedChannel;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoId() {
        return videoId;
    }

    public boolean isAutoPlayVideo() {
        return autoPlayVideo;
    }

    /** True when the post's media is a video (its image is the video's poster). */
    public boolean isVideoContent() {
        return videoUrl != null && !videoUrl.isEmpty();
    }

    /** The image's width over its height; 1 when the post gives none (the image's own ratio is used). */
    public double getImageAspectRatio() {
        return imageAspectRatio == null ? 1 : imageAspectRatio;
    }

    /** The page of replies before the ones shown; null when all earlier replies are shown. */
    public Integer getPreviousPage() {
        return previousPage;
    }

    /** The replies shown under the post; earlier pages are added at the front. */
    public List<InlineBlockInfo> getInlineBlocks() {
        return inlineBlocks;
    }

    public List<LinkedText> getLinks() {
        return links;
    }

    public List<FeedAttachment> getAttachments() {
        return attachments;
    }

    /** True once the reader expanded the post's shortened text. */
    public boolean isShowFullText() {
        return showFullText;
    }

    public void setShowFullText(boolean showFullText) {
        this.showFullText = showFullText;
    }
}
