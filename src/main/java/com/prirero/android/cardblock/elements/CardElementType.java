package com.prirero.android.cardblock.elements;

/** The kinds of element a card block holds; each element's view class names its own. */
public enum CardElementType {
    TEXT,
    IMAGE,
    VIDEO,
    ACTIONS,
    CAROUSEL,
    TAG,
    MEDIATEXT,
    DIVIDER,
    UNKNOWN
}
