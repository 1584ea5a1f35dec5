/*
 * Holds a select block's content as read-only values. Keys the class does not name are ignored,
 * and the three strings stay null when the JSON leaves them out.
 */
package com.prirero.android.models.block.common.select.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.prirero.android.models.block.BlockContent;

import java.util.ArrayList;
import java.util.List;

/** What a select block shows: a placeholder, and the titled list its bottom sheet offers. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SelectContent implements BlockContent {
    protected String titleText;
    protected String placeHolder;
    protected String listTitle;
    /**
     * Starts as an empty list, so a block sent without items gives an empty list rather than null.
     */
    protected List<SelectableContent> items = new ArrayList<>();

    @Override
    public String getTitleText() {
        return titleText;
    }

    public String getPlaceHolder() {
        return placeHolder;
    }

    public String getListTitle() {
        return listTitle;
    }

    /**
     * Returns the stored list itself, not a copy, so any change a caller makes shows up in this
     * content.
     */
    public List<SelectableContent> getItems() {
        return items;
    }
}
