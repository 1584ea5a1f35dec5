package com.prirero.android.cardblock.elements.text;

/** A card text's typeface style, as the card data names it ("bold", "italic", "bold_italic"). */
public enum TextElementStyleType {
    NORMAL, BOLD, ITALIC, BOLD_ITALIC;

    /** The style named by the card data (any case); NORMAL for a name it doesn't know. */
    public static TextElementStyleType fromString(String name) {
        for (TextElementStyleType style : values()) {
            if (style.name().equalsIgnoreCase(name)) {
                return style;
            }
        }
        return NORMAL;
    }
}
