package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class BlocksListNavDoc extends NavDoc {

    private static final long serialVersionUID = 1L;

    // knot-feed: what the home feed reads of its nav doc (JSON keys chosen).
    @JsonProperty("pull_to_refresh")
    private boolean pullToRefreshEnabled;

    @JsonProperty("searchable")
    private boolean searchable;

    @JsonProperty("parallax_header")
    private ParallaxHeader parallaxHeader;

    /** True when pulling the list down reloads it. */
    public boolean isPullToRefreshEnabled() {
        return pullToRefreshEnabled;
    }

    /** True when the screen's toolbar is a search field. */
    public boolean isSearchable() {
        return searchable;
    }

    /** The image over the top of the list; null when the screen has none. */
    public ParallaxHeader getParallaxHeader() {
        return parallaxHeader;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ParallaxHeader implements Serializable {
        private static final long serialVersionUID = 1L;

        @JsonProperty("image_url")
        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
