package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The document of a web view screen (NavDirectionsType.WebViewNav, WebViewNavFragment; its page is
 * its data source's "webview" block), or of the live stream OpenNavFunction opens instead.
 * Declared nowhere in the first commit; the JSON key "live_stream_id" is chosen.
 */
public class WebViewNavDoc extends NavDoc {

    private static final long serialVersionUID = 1L;

    @JsonProperty("live_stream_id")
    private String liveStreamId;

    public String getLiveStreamId() {
        return liveStreamId;
    }
}
