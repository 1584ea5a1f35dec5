package com.prirero.android.cardblock.elements.tag;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.cardblock.elements.actions.ActionElementImpl;

/**
 * One tag of a tag element as the card data gives it: its label, colours, selection and the
 * action a click runs. A missing text colour falls back to white when selected (on the filled
 * tag), gray otherwise.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TagElementImpl {
    public static final String DEFAULT_TEXT_SELECTED_COLOR = "#ffffff";
    public static final String DEFAULT_TEXT_COLOR = "#808080";

    @JsonProperty("label")
    private String label;
    @JsonProperty("background_color")
    private String backgroundColor;
    @JsonProperty("text_selected_color")
    private String textSelectedColor;
    @JsonProperty("text_default_color")
    private String textDefaultColor;
    @JsonProperty("selected")
    private boolean selected;
    @JsonProperty("action")
    private ActionElementImpl action;

    public String getLabel() {
        return label;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getTextSelectedColor() {
        return textSelectedColor == null || textSelectedColor.isEmpty() ? DEFAULT_TEXT_SELECTED_COLOR : textSelectedColor;
    }

    public String getTextDefaultColor() {
        return textDefaultColor == null || textDefaultColor.isEmpty() ? DEFAULT_TEXT_COLOR : textDefaultColor;
    }

    public boolean isSelected() {
        return selected;
    }

    public void selected(boolean selected) {
        this.selected = selected;
    }

    public ActionElementImpl getAction() {
        return action;
    }
}
