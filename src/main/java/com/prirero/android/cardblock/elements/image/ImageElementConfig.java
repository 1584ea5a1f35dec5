/*
 * Holds an image element's settings as Jackson reads them from the card data. Each JSON key maps
 * to one field and unknown keys are skipped. Every getter returns the raw value with no default,
 * so null means the key was absent. ImageElementPresenterImpl applies all fallbacks and range
 * checks.
 */
package com.prirero.android.cardblock.elements.image;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.cardblock.elements.CardElementMargin;

/** A card image element's config from the card data: the image, its size, and the text strip over it; every field may be missing. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ImageElementConfig {
    /**
     * The image source; the presenter hides the image and logs an error when this is null or
     * empty.
     */
    @JsonProperty("url")
    private String url;
    /**
     * Boxed so that an absent size stays null. The presenter treats null, zero and negative values
     * alike as missing and uses its 320 by 180 dp defaults.
     */
    @JsonProperty("width")
    private Integer width;
    @JsonProperty("height")
    private Integer height;
    /**
     * An unset, zero or negative value reaches the view as 0.
     */
    @JsonProperty("max_width")
    private Integer maxWidth;
    @JsonProperty("corner_radius")
    private Integer cornerRadius;
    @JsonProperty("title")
    private String title;
    @JsonProperty("title_color")
    private String titleColor;
    @JsonProperty("title_size")
    private Integer titleSize;
    @JsonProperty("title_style")
    private String titleStyle;
    /**
     * Only the title has a line limit in this config; unset or non-positive becomes 0 for the
     * view.
     */
    @JsonProperty("title_max_lines")
    private Integer titleMaxLines;
    @JsonProperty("subtitle")
    private String subtitle;
    @JsonProperty("subtitle_color")
    private String subtitleColor;
    @JsonProperty("subtitle_size")
    private Integer subtitleSize;
    @JsonProperty("subtitle_style")
    private String subtitleStyle;
    /**
     * A colour string for the strip under the texts. The presenter merges it with overlay_opacity
     * into one ARGB int.
     */
    @JsonProperty("overlay_color")
    private String overlayColor;
    /**
     * Expected to be from 0 to 1; the presenter replaces any value outside that range with 0.5.
     */
    @JsonProperty("overlay_opacity")
    private Double overlayOpacity;
    /**
     * Null when absent, in which case the presenter builds a new margin. Otherwise the presenter
     * fills the unset sides of this same object.
     */
    @JsonProperty("margin")
    private CardElementMargin cardElementMargin;

    public String getUrl() {
        return url;
    }

    public Integer getWidth() {
        return width;
    }

    public Integer getHeight() {
        return height;
    }

    public Integer getMaxWidth() {
        return maxWidth;
    }

    public Integer getCornerRadius() {
        return cornerRadius;
    }

    public String getTitle() {
        return title;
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

    public Integer getTitleMaxLines() {
        return titleMaxLines;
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

    public String getOverlayColor() {
        return overlayColor;
    }

    public Double getOverlayOpacity() {
        return overlayOpacity;
    }

    public CardElementMargin getCardElementMargin() {
        return cardElementMargin;
    }
}
