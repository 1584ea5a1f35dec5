/*
 * Holds one card action that Jackson fills from the JSON keys label, icon_url, path, params,
 * label_color, label_size and label_style, and exposes it through the ActionElement contract. Its
 * getters supply defaults where the JSON leaves a field absent or empty, so label colour, font
 * size and font style always have a value. The action type is worked out from which of label and
 * icon URL are present.
 */
package com.prirero.android.cardblock.elements.actions;

import android.graphics.Color;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;
import com.prirero.android.helpers.ThemeHelper;

public class ActionElementImpl implements ActionsElementContract.ActionElement {
    @JsonProperty("label")
    private String actionLabel;
    @JsonProperty("icon_url")
    private String actionIconUrl;
    @JsonProperty("path")
    private String actionPath;
    @JsonProperty("params")
    private JsonNode actionParam;
    @JsonProperty("label_color")
    private String actionLabelColor;
    @JsonProperty("label_size")
    private int actionLabelSize;
    @JsonProperty("label_style")
    private String actionLabelStyle;
    private ActionElementType actionElementType;
    /**
     * Taken from the shared instance by default; setThemeHelper replaces it, and the replacement
     * is used from the next getActionLabelColor call on.
     */
    private ThemeHelper themeHelper = ThemeHelper.getInstance();

    public static final String ACTION_LABEL_DEFAULT_GRAY_COLOR = "#808080";
    public static final int ACTION_LABEL_DEFAULT_FONT_SIZE = 14;
    public static final TextElementStyleType ACTION_LABEL_DEFAULT_FONT_STYLE = TextElementStyleType.BOLD;

    @Override
    public ActionElementType getActionType() {
        // Recomputed on every call from the current label and icon URL, so later setter calls take
        // effect and the field only records the last result. Null and empty count the same: icon
        // "a.png" with label "" gives ICON, both set gives ICON_WITH_LABEL, and neither gives
        // UNKNOWN.
        if (actionIconUrl != null && !actionIconUrl.isEmpty() && (actionLabel == null || actionLabel.isEmpty())) {
            actionElementType = ActionElementType.ICON;
        } else if (actionLabel != null && !actionLabel.isEmpty() && (actionIconUrl == null || actionIconUrl.isEmpty())) {
            actionElementType = ActionElementType.LABEL;
        } else if (actionIconUrl != null && !actionIconUrl.isEmpty() && actionLabel != null && !actionLabel.isEmpty()) {
            actionElementType = ActionElementType.ICON_WITH_LABEL;
        } else {
            actionElementType = ActionElementType.UNKNOWN;
        }
        return actionElementType;
    }


    @Override
    public String getActionLabelText() {
        return actionLabel;
    }

    @Override
    public String getActionIconUrl() {
        return actionIconUrl;
    }

    @Override
    public String getActionPath() {
        return actionPath;
    }

    @Override
    public JsonNode getActionParams() {
        return actionParam;
    }

    @Override
    public int getActionLabelColor() {
        // An absent or empty colour skips the theme parser and returns the default directly;
        // otherwise that same default is handed to the parser as its fallback.
        if (actionLabelColor == null || actionLabelColor.isEmpty()) {
            return Color.parseColor(ACTION_LABEL_DEFAULT_GRAY_COLOR);
        }
        return themeHelper.parseColor(actionLabelColor, Color.parseColor(ACTION_LABEL_DEFAULT_GRAY_COLOR));
    }

    @Override
    public int getActionLabelFontSize() {
        // The int field stays 0 when the JSON has no label_size, so 0 and any negative size both
        // fall back to 14.
        if (actionLabelSize < 1) {
            return ACTION_LABEL_DEFAULT_FONT_SIZE;
        }
        return actionLabelSize;
    }

    @Override
    public TextElementStyleType getActionLabelFontStyle() {
        if (actionLabelStyle == null || actionLabelStyle.isEmpty()) {
            return ACTION_LABEL_DEFAULT_FONT_STYLE;
        }
        return TextElementStyleType.fromString(actionLabelStyle);
    }

    public void setThemeHelper(ThemeHelper themeHelper) {
        this.themeHelper = themeHelper;
    }

    public void setActionLabel(String actionLabel) {
        this.actionLabel = actionLabel;
    }

    public void setActionIconUrl(String icon) {
        this.actionIconUrl = icon;
    }

    public void setActionLabelColor(String labelColor) {
        this.actionLabelColor = labelColor;
    }

    public void setActionLabelSize(int labelSize) {
        this.actionLabelSize = labelSize;
    }

    public void setActionLabelStyle(String labelStyle) {
        this.actionLabelStyle = labelStyle;
    }
}
