package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** What a list row shows: title and subtitle templates and a right image (ListRowBlockCreator, BlockRumMapper). */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ListRowBlockContent implements BlockContent {
    protected String titleText;
    protected String subtitleText;
    protected String rightImageUri;

    @Override
    public String getTitleText() {
        return titleText;
    }

    public String getSubtitleText() {
        return subtitleText;
    }

    public String getRightImageUri() {
        return rightImageUri;
    }
}
