/*
 * Holds a media text element's settings as Jackson maps them from the card data, with unknown keys
 * ignored. The title is the only field with a default: it starts as an empty string, and its
 * getter also turns an explicit JSON null into an empty string, so callers never get a null title.
 * Every other getter returns the raw value, which is null when the key is absent.
 */
package com.prirero.android.cardblock.elements.mediatext;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.cardblock.data.CardBlockAction;
import com.prirero.android.cardblock.elements.CardElementMargin;

/** A card media text element's config (title, subtitle, side title and an image), as o/CardElementFactory reads it. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MediaTextElementConfig {
    /**
     * Starts empty so that an absent key leaves a non-null title. An explicit JSON null still
     * overwrites it, which getTitle handles.
     */
    @JsonProperty("title")
    private String title = "";
    @JsonProperty("title_color")
    private String titleColor;
    @JsonProperty("title_size")
    private Integer titleSize;
    @JsonProperty("title_style")
    private String titleStyle;
    /**
     * The title and subtitle have separate line limits; the side title has none.
     */
    @JsonProperty("title_max_lines")
    private Integer titleMaxNumOfLines;
    @JsonProperty("subtitle")
    private String subtitle;
    @JsonProperty("subtitle_color")
    private String subtitleColor;
    @JsonProperty("subtitle_size")
    private Integer subtitleSize;
    @JsonProperty("subtitle_style")
    private String subtitleStyle;
    @JsonProperty("subtitle_max_lines")
    private Integer subTitleMaxNumOfLines;
    @JsonProperty("side_title")
    private String sideTitle;
    @JsonProperty("side_title_color")
    private String sideTitleColor;
    @JsonProperty("side_title_size")
    private Integer sideTitleSize;
    @JsonProperty("side_title_style")
    private String sideTitleStyle;
    /**
     * The action run for the side title, parsed as a CardBlockAction; null when absent.
     */
    @JsonProperty("side_title_action")
    private CardBlockAction sideTitleAction;
    /**
     * The image fields are stored raw: sizes are boxed so that an absent value stays null, and the
     * shape is a free string.
     */
    @JsonProperty("image_url")
    private String imageUrl;
    @JsonProperty("image_width")
    private Integer imageWidth;
    @JsonProperty("image_height")
    private Integer imageHeight;
    @JsonProperty("image_corner_radius")
    private Integer imageCornerRadius;
    @JsonProperty("image_shape")
    private String imageShape;
    /**
     * Null when the card data gives no margin.
     */
    @JsonProperty("margin")
    private CardElementMargin cardElementMargin;

    public String getTitle() {
        // Returns an empty string both for an absent key and for an explicit null; for example,
        // {"title": null} gives "".
        return title == null ? "" : title;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public Integer getTitleSize() {
        return titleSize;
    }

    public String getTitleStyle() {
        return titleStyle;
    }

    public Integer getTitleMaxNumOfLines() {
        return titleMaxNumOfLines;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSubtitleColor() {
        return subtitleColor;
    }

    public Integer getSubtitleSize() {
        return subtitleSize;
    }

    public String getSubtitleStyle() {
        return subtitleStyle;
    }

    public Integer getSubTitleMaxNumOfLines() {
        return subTitleMaxNumOfLines;
    }

    public String getSideTitle() {
        return sideTitle;
    }

    public String getSideTitleColor() {
        return sideTitleColor;
    }

    public Integer getSideTitleSize() {
        return sideTitleSize;
    }

    public String getSideTitleStyle() {
        return sideTitleStyle;
    }

    public CardBlockAction getSideTitleAction() {
        return sideTitleAction;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Integer getImageWidth() {
        return imageWidth;
    }

    public Integer getImageHeight() {
        return imageHeight;
    }

    public Integer getImageCornerRadius() {
        return imageCornerRadius;
    }

    public String getImageShape() {
        return imageShape;
    }

    public CardElementMargin getCardElementMargin() {
        return cardElementMargin;
    }
}
