package com.prirero.android.cardblock.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.prirero.android.cardblock.elements.CardElementImpl;
import com.prirero.android.models.block.MultipleActionBlockData;

import java.util.ArrayList;
import java.util.List;

/** A card block's data: besides content and actions, the card's tap action and its theme. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CardBlockData extends MultipleActionBlockData<CardBlockContent> {
    protected CardBlockAction cardBlockAction;
    protected CardBlockTheme cardBlockTheme;
    protected List<CardElementImpl> elements = new ArrayList<>();

    /** What a tap on the card runs; null when the card does nothing on a tap. */
    public CardBlockAction getCardBlockAction() {
        return cardBlockAction;
    }

    public CardBlockTheme getCardBlockTheme() {
        return cardBlockTheme;
    }

    /** The card's elements, in the order they are shown. */
    public List<CardElementImpl> getElements() {
        return elements;
    }
}
