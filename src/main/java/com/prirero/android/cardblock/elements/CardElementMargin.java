/*
 * Holds a card element's four margins as read from the card data's "left", "top", "right" and
 * "bottom" keys. The setters let a presenter fill in or replace a side after reading.
 */
package com.prirero.android.cardblock.elements;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/** A card element's margins in dp, each side null until the card data or a presenter sets it. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CardElementMargin {
    /**
     * Boxed Integer, so a side missing from the data stays null and can be told apart from an
     * explicit zero.
     */
    @JsonProperty("left")
    private Integer leftMargin;
    @JsonProperty("top")
    private Integer topMargin;
    @JsonProperty("right")
    private Integer rightMargin;
    @JsonProperty("bottom")
    private Integer bottomMargin;

    /**
     * May return null, so a caller unboxing into int must check first.
     */
    public Integer getLeftMargin() {
        return leftMargin;
    }

    public void setLeftMargin(Integer leftMargin) {
        this.leftMargin = leftMargin;
    }

    public Integer getTopMargin() {
        return topMargin;
    }

    public void setTopMargin(Integer topMargin) {
        this.topMargin = topMargin;
    }

    public Integer getRightMargin() {
        return rightMargin;
    }

    public void setRightMargin(Integer rightMargin) {
        this.rightMargin = rightMargin;
    }

    public Integer getBottomMargin() {
        return bottomMargin;
    }

    public void setBottomMargin(Integer bottomMargin) {
        this.bottomMargin = bottomMargin;
    }
}
