package com.prirero.android.cardblock.elements;

/** Where a card element's content sits across the card, as the card data names it. */
public enum CardElementPosition {
    LEFT, CENTER, RIGHT;

    /** The position named by the card data (any case); LEFT for a name it doesn't know. */
    public static CardElementPosition fromString(String name) {
        for (CardElementPosition position : values()) {
            if (position.name().equalsIgnoreCase(name)) {
                return position;
            }
        }
        return LEFT;
    }
}
