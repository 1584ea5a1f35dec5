/*
 * Holds the layout settings of a blocks list screen, each read from the snake_case JSON key on its
 * field; the search and filter settings come from the parent document. The padding, divider and
 * parallax header are grouped in three nested value types. Like the document itself, each is
 * Serializable with a fixed serialVersionUID of 1. A key missing from the JSON leaves its field at
 * the initial value shown here.
 */
package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A blocks list screen's document ("blocks_list_nav"): a searchable grid of blocks with its
 * column counts, padding, divider, an optional parallax header image, and pull to refresh.
 */
public class BlocksListNavDoc extends SearchableAndFilterableNavDoc {

    private static final long serialVersionUID = 1L;

    /**
     * Both column counts default to 1, so a document without them gives one column in either
     * orientation.
     */
    @JsonProperty("landscape_columns")
    private int landscapeColumnCount = 1;

    @JsonProperty("portrait_columns")
    private int portraitColumnCount = 1;

    @JsonProperty("landscape_column_thin")
    private boolean landscapeColumnThin;

    @JsonProperty("pull_to_refresh")
    private boolean pullToRefreshEnabled;

    /**
     * Starts as a ListPadding with zero on both axes, so getListPadding is not null when "padding"
     * is absent. The divider and the parallax header have no default, so they stay null then.
     */
    @JsonProperty("padding")
    private ListPadding listPadding = new ListPadding();

    @JsonProperty("divider")
    private ListDivider listDivider;

    @JsonProperty("parallax_header")
    private ParallaxHeader parallaxHeader;

    public int getLandscapeColumnCount() {
        return landscapeColumnCount;
    }

    public int getPortraitColumnCount() {
        return portraitColumnCount;
    }

    public boolean isLandscapeColumnThin() {
        return landscapeColumnThin;
    }

    public boolean isPullToRefreshEnabled() {
        return pullToRefreshEnabled;
    }

    public ListPadding getListPadding() {
        return listPadding;
    }

    public ListDivider getListDivider() {
        return listDivider;
    }

    public ParallaxHeader getParallaxHeader() {
        return parallaxHeader;
    }

    /** The list's padding in dp. */
    public static class ListPadding implements Serializable {
        private static final long serialVersionUID = 1L;

        @JsonProperty("horizontal")
        private float horizontal;

        @JsonProperty("vertical")
        private float vertical;

        public float getHorizontal() {
            return horizontal;
        }

        public float getVertical() {
            return vertical;
        }
    }

    /** The line between blocks: its type ("line" draws one), colour and size in dp. */
    public static class ListDivider implements Serializable {
        private static final long serialVersionUID = 1L;

        @JsonProperty("type")
        private String type;

        @JsonProperty("color")
        private String color;

        /**
         * A divider sent without a size gets 1 dp.
         */
        @JsonProperty("size")
        private float size = 1;

        public String getType() {
            return type;
        }

        public String getColor() {
            return color;
        }

        public float getSize() {
            return size;
        }
    }

    /** The image above the list that scrolls away with it. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ParallaxHeader implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * Null when the header is sent without "image_url"; other keys inside the header are
         * ignored.
         */
        @JsonProperty("image_url")
        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
