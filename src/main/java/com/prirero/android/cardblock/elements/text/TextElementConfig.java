/*
 * Maps a text element's card data through Jackson into raw fields with no defaults. Unknown keys
 * are ignored, and every getter returns null when its key is absent.
 */
package com.prirero.android.cardblock.elements.text;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.cardblock.elements.CardElementMargin;

/** A card text element's config from the card data; every field may be missing. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TextElementConfig {
    @JsonProperty("text")
    private String text;
    /**
     * Boxed so that an absent size stays null instead of becoming 0.
     */
    @JsonProperty("size")
    private Integer size;
    @JsonProperty("color")
    private String color;
    /**
     * Style and alignment stay as the card's strings; TextElementStyleType.fromString can turn a
     * style name into its enum value.
     */
    @JsonProperty("style")
    private String style;
    @JsonProperty("alignment")
    private String alignment;
    @JsonProperty("max_lines")
    private Integer maxNumOfLines;
    /**
     * Null when the card data gives no margin.
     */
    @JsonProperty("margin")
    private CardElementMargin cardElementMargin;

    public String getText() {
        return text;
    }

    public Integer getSize() {
        return size;
    }

    public String getColor() {
        return color;
    }

    public String getStyle() {
        return style;
    }

    public String getAlignment() {
        return alignment;
    }

    public Integer getMaxNumOfLines() {
        return maxNumOfLines;
    }

    public CardElementMargin getCardElementMargin() {
        return cardElementMargin;
    }
}
