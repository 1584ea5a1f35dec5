package com.prirero.android.cardblock.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.prirero.android.models.block.MultipleActionBlockData;

/** A card block's data: besides content and actions, the card's tap action and its theme. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CardBlockData extends MultipleActionBlockData<CardBlockContent> {
    protected CardBlockAction cardBlockAction;
    protected CardBlockTheme cardBlockTheme;

    /** What a tap on the card runs; null when the card does nothing on a tap. */
    public CardBlockAction getCardBlockAction() {
        return cardBlockAction;
    }

    public CardBlockTheme getCardBlockTheme() {
        return cardBlockTheme;
    }
}
