package com.prirero.android.cardblock.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.prirero.android.models.block.BlockContent;

/** A card block's content: its title (the card's elements come with its data). */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CardBlockContent implements BlockContent {
    protected String titleText;

    @Override
    public String getTitleText() {
        return titleText;
    }
}
