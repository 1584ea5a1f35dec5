package com.prirero.android.cardblock.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** A card's own look: its background colour; null or empty for the default white. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CardBlockTheme {
    protected String backgroundColor;

    public String getBackgroundColor() {
        return backgroundColor;
    }
}
