package com.prirero.android.fragments.agenda;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One category of the agenda filters, as the filters data source sends it: a label, its options,
 * and whether the options show as a list or as tags. The filters screen edits copies, so the
 * caller's categories keep their selection until the filters are applied.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FilterCategory implements Serializable {

    public enum FilterCategoryMode {
        @JsonProperty("list") List,
        @JsonProperty("tags") Tags
    }

    @JsonProperty("label")
    private String label;

    @JsonProperty("mode")
    private FilterCategoryMode mode = FilterCategoryMode.List;

    @JsonProperty("options")
    private List<FilterOption> options = new ArrayList<>();

    public String getLabel() {
        return label;
    }

    public FilterCategoryMode getMode() {
        return mode;
    }

    public List<FilterOption> getOptions() {
        return options;
    }

    /** A copy whose options are copies too, so selecting in the copy leaves this one as it is. */
    public FilterCategory copy() {
        FilterCategory copy = new FilterCategory();
        copy.label = label;
        copy.mode = mode;
        copy.options = new ArrayList<>();
        for (FilterOption option : options) {
            copy.options.add(option.copy());
        }
        return copy;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class FilterOption implements Serializable {

        @JsonProperty("label")
        private String label;

        @JsonProperty("value")
        private String value;

        @JsonProperty("selected")
        private boolean selected;

        @JsonProperty("background_color")
        private String backgroundColor;

        @JsonProperty("font_color")
        private String fontColor;

        public String getLabel() {
            return label;
        }

        public String getValue() {
            return value;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public String getFontColor() {
            return fontColor;
        }

        FilterOption copy() {
            FilterOption copy = new FilterOption();
            copy.label = label;
            copy.value = value;
            copy.selected = selected;
            copy.backgroundColor = backgroundColor;
            copy.fontColor = fontColor;
            return copy;
        }
    }
}
