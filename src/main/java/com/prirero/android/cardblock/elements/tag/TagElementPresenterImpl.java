/*
 * Runs one setup pass that shows or hides the title and the tag list, sets the selection mode and
 * sends the margin to the view. The view receives the config's own list reference. The margin
 * object from the config is filled in place, so the config and the view share both.
 */
package com.prirero.android.cardblock.elements.tag;

import com.prirero.android.cardblock.elements.CardElementMargin;

import java.util.List;

import common.AppLog;

/**
 * Turns a tag element's config into view state: the title and the tag row each show only when
 * given, tags are selectable only when the config says so, and unset margin sides get 8 dp.
 */
public class TagElementPresenterImpl implements TagElementContract.TagElementPresenter {
    public static final int CONTAINER_DEFAULT_MARGIN_DP = 8;

    private final TagElementContract.TagElementView tagElementView;

    public TagElementPresenterImpl(TagElementContract.TagElementView tagElementView) {
        this.tagElementView = tagElementView;
    }

    @Override
    public void setup(TagElementConfig tagElementConfig) {
        // A null config throws before any view call, so the view is left untouched.
        if (tagElementConfig == null) {
            throw new RuntimeException("Tag element config is NULL!");
        }
        String title = tagElementConfig.getTitle();
        if (title != null && !title.isEmpty()) {
            tagElementView.enableTitle();
            tagElementView.setTitle(title);
        } else {
            tagElementView.disableTitle();
        }
        List<TagElementImpl> tags = tagElementConfig.getTags();
        // An empty list is treated like a missing one and is logged as a warning.
        if (tags != null && !tags.isEmpty()) {
            tagElementView.enableList();
            tagElementView.setList(tags);
        } else {
            tagElementView.disableList();
            AppLog.warn("Block-Card: Tag element list is missing, disable it");
        }
        // Boolean.TRUE.equals handles a null flag without unboxing, so an absent selectable key
        // means the tags are not selectable.
        if (Boolean.TRUE.equals(tagElementConfig.getSelectable())) {
            tagElementView.enableSelectable();
        } else {
            tagElementView.disableSelectable();
        }
        CardElementMargin margin = tagElementConfig.getCardElementMargin();
        // A missing margin gets 8 dp on every side. A partial margin keeps the sides it gives; for
        // example, a left margin of 0 stays 0.
        if (margin == null) {
            margin = new CardElementMargin();
        }
        if (margin.getLeftMargin() == null) margin.setLeftMargin(CONTAINER_DEFAULT_MARGIN_DP);
        if (margin.getTopMargin() == null) margin.setTopMargin(CONTAINER_DEFAULT_MARGIN_DP);
        if (margin.getRightMargin() == null) margin.setRightMargin(CONTAINER_DEFAULT_MARGIN_DP);
        if (margin.getBottomMargin() == null) margin.setBottomMargin(CONTAINER_DEFAULT_MARGIN_DP);
        tagElementView.setMargin(margin);
    }
}
