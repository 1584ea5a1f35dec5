package com.prirero.android.cardblock.elements;

/** The shape of a card element's image (o/CardElementFactory reads it from a media text config). */
public enum CardElementShape {
    SQUARE,
    CIRCLE;

    /** The shape named by the card data, case ignored; SQUARE for any other name. */
    public static CardElementShape fromString(String name) {
        for (CardElementShape shape : values()) {
            if (shape.name().equalsIgnoreCase(name)) {
                return shape;
            }
        }
        return SQUARE;
    }
}
