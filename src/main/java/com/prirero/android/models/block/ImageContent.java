package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** What an image block shows: its image template, the image's description and a title. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ImageContent implements BlockContent {
    protected String titleText;
    protected String imageUri;
    protected String contentDescription;

    @Override
    public String getTitleText() {
        return titleText;
    }

    public String getImageUri() {
        return imageUri;
    }

    public String getContentDescription() {
        return contentDescription;
    }
}
