package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** What a slider block shows of its own: its title (its pages are blocks of their own). */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SliderContent implements BlockContent {
    protected String titleText;

    @Override
    public String getTitleText() {
        return titleText;
    }
}
