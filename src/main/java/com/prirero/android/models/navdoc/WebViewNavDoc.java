package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collections;
import java.util.Map;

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

    // What o.RecipientClickListener.WebViewModel reads: the page, its headers and parameters, the
    // video breakout it may join, and whether http links may stay in the web view (keys chosen).
    @JsonProperty("url")
    private String url;

    @JsonProperty("request_headers")
    private Map<String, Object> requestHeaders = Collections.emptyMap();

    @JsonProperty("page_params")
    private Map<String, Object> pageParams = Collections.emptyMap();

    @JsonProperty("video_breakout_id")
    private String videoBreakoutId;

    @JsonProperty("webview_redirect_allowed")
    private boolean webviewRedirectAllowed;

    public String getUrl() {
        return url;
    }

    public Map<String, Object> getRequestHeaders() {
        return requestHeaders;
    }

    public Map<String, Object> getPageParams() {
        return pageParams;
    }

    public String getVideoBreakoutId() {
        return videoBreakoutId;
    }

    public boolean getWebviewRedirectAllowed() {
        return webviewRedirectAllowed;
    }

    // The scripts app.BufferTable's web view host runs in the page: when it loads, appears and goes (keys chosen).
    @JsonProperty("on_load_js")
    private String onLoadJs;

    @JsonProperty("will_appear_js")
    private String willAppearJs;

    @JsonProperty("did_appear_js")
    private String didAppearJs;

    @JsonProperty("will_disappear_js")
    private String willDisappearJs;

    @JsonProperty("did_disappear_js")
    private String didDisappearJs;

    public String getOnLoadJs() {
        return onLoadJs;
    }

    public String getWillAppearJs() {
        return willAppearJs;
    }

    public String getDidAppearJs() {
        return didAppearJs;
    }

    public String getWillDisappearJs() {
        return willDisappearJs;
    }

    public String getDidDisappearJs() {
        return didDisappearJs;
    }
}
