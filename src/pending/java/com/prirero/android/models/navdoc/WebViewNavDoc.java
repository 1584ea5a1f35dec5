package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The document of a web view screen (NavDirectionsType.WebViewNav, WebViewNavFragment): the page it
 * shows, or the live stream it opens instead (OpenNavFunction). Declared nowhere in the first
 * commit; the JSON keys "url" and "live_stream_id" are chosen.
 */
public class WebViewNavDoc extends NavDoc {

    private static final long serialVersionUID = 1L;

    @JsonProperty("url")
    private String url;

    @JsonProperty("live_stream_id")
    private String liveStreamId;

    public String getUrl() {
        return url;
    }

    public String getLiveStreamId() {
        return liveStreamId;
    }
}
