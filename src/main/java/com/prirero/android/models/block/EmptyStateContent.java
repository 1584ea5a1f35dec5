package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** What an empty-state block shows: an image and a title. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EmptyStateContent implements BlockContent {
    protected String titleText;
    protected String imageUrl;

    @Override
    public String getTitleText() {
        return titleText;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
