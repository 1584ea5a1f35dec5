package app

import com.prirero.android.models.navdoc.WebViewNavDoc

/**
 * What a web view shows, under the name app/BufferTable's bindWebView gives it: o.WebViewState (the web view
 * model's eventState) is one. Declared nowhere in the first commit; written from bindWebView's reads.
 */
interface EventType {
    /** The page to load with its headers, and the nav doc whose scripts run around it: o.WebViewState.Payload. */
    interface NavInfo {
        val url: String
        val headers: Map<String, String>
        val doc: WebViewNavDoc
    }
}
