/*
 * Maps a tag element's card data through Jackson into a title, a list of tags parsed as
 * TagElementImpl, a selectable flag and a margin, ignoring unknown keys. TagElementPresenterImpl
 * reads it.
 */
package com.prirero.android.cardblock.elements.tag;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.cardblock.elements.CardElementMargin;

import java.util.List;

/** A card tag element's config from the card data; every field may be missing. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TagElementConfig {
    @JsonProperty("title")
    private String title;
    @JsonProperty("tags")
    private List<TagElementImpl> tags;
    /**
     * Boxed so that an absent key stays null; the presenter treats null the same as false.
     */
    @JsonProperty("selectable")
    private Boolean selectable;
    @JsonProperty("margin")
    private CardElementMargin cardElementMargin;

    public String getTitle() {
        return title;
    }

    public List<TagElementImpl> getTags() {
        return tags;
    }

    public Boolean getSelectable() {
        return selectable;
    }

    public CardElementMargin getCardElementMargin() {
        return cardElementMargin;
    }
}
