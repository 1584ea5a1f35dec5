package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** What a list block shows: its title and the label of the button at its right. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ListContent implements BlockContent {
    protected String titleText;
    protected String rightButtonText;

    @Override
    public String getTitleText() {
        return titleText;
    }

    public String getRightButtonText() {
        return rightButtonText;
    }
}
