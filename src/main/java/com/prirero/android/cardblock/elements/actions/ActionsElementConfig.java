/*
 * Carries what the actions element's presenter reads: two lists of actions, each decoded as
 * ActionElementImpl, and an optional margin.
 */
package com.prirero.android.cardblock.elements.actions;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.cardblock.elements.CardElementMargin;

import java.util.List;

/** A card actions element's config from the card data: its left and right rows of actions. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ActionsElementConfig {
    /**
     * Null, not an empty list, when the key is absent, so a reader must check before iterating.
     */
    @JsonProperty("left_actions")
    private List<ActionElementImpl> leftActions;
    @JsonProperty("right_actions")
    private List<ActionElementImpl> rightActions;
    /**
     * Null when the data gives no margin.
     */
    @JsonProperty("margin")
    private CardElementMargin cardElementMargin;

    public List<ActionElementImpl> getLeftActions() {
        return leftActions;
    }

    public List<ActionElementImpl> getRightActions() {
        return rightActions;
    }

    public CardElementMargin getCardElementMargin() {
        return cardElementMargin;
    }
}
