package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * One item of a navigation document's toolbar (o.RumResourceKind renders them): a button with a
 * title, an image button, a space (a width in dp, or flexible when none), or a segmented control
 * with its elements; buttons and elements run the targets of their tap events.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ToolbarItem implements Serializable {

    private static final long serialVersionUID = 1L;

    public enum ToolbarItemType {
        @JsonProperty("button") Button,
        @JsonProperty("image_button") ImageButton,
        @JsonProperty("space") Space,
        @JsonProperty("segmented_control") SegmentedControl
    }

    /** One segment of a segmented control. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class SegmentedControlElement implements Serializable {
        private static final long serialVersionUID = 1L;

        @JsonProperty("title")
        private String title;

        @JsonProperty("events")
        private List<NavEvent> events = Collections.emptyList();

        public String getTitle() {
            return title;
        }

        public List<NavEvent> getEvents() {
            return events;
        }
    }

    @JsonProperty("type")
    private ToolbarItemType itemType;

    @JsonProperty("title")
    private String title;

    @JsonProperty("image")
    private String image;

    @JsonProperty("width")
    private int width;

    @JsonProperty("events")
    private List<NavEvent> events = Collections.emptyList();

    @JsonProperty("elements")
    private List<SegmentedControlElement> elements = Collections.emptyList();

    public ToolbarItemType getItemType() {
        return itemType;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public int getWidth() {
        return width;
    }

    public List<NavEvent> getEvents() {
        return events;
    }

    public List<SegmentedControlElement> getElements() {
        return elements;
    }
}
