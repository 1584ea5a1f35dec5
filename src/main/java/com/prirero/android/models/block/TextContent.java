/*
 * Holds the content of a text block as read-only values. Keys the class does not name are ignored,
 * and a field the JSON leaves out stays null.
 */
package com.prirero.android.models.block;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** What a text block shows: title, subtitle and body templates and its title, left and right images. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TextContent implements BlockContent {
    /**
     * None of these fields has a setter, so their values come only from deserialisation. Each
     * getter can return null, and callers must handle that for every text and image.
     */
    protected String titleText;
    protected String subtitleText;
    protected String bodyText;
    protected String titleImageUri;
    protected String leftImageUri;
    protected String rightImageUri;

    @Override
    public String getTitleText() {
        return titleText;
    }

    public String getSubtitleText() {
        return subtitleText;
    }

    public String getBodyText() {
        return bodyText;
    }

    public String getTitleImageUri() {
        return titleImageUri;
    }

    public String getLeftImageUri() {
        return leftImageUri;
    }

    public String getRightImageUri() {
        return rightImageUri;
    }
}
