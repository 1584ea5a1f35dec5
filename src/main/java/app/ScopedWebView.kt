package app

import android.content.Context
import android.net.Uri
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The web view that the compose host `app/BufferTable` embeds (it loads pages, runs scripts and reports to a
 * [Listener]). Declared nowhere in the first commit; its members are written from that host's calls, and their
 * behaviour is chosen, the plainest the names and the host's comments imply: a page asked for while the view is
 * not active waits until [resumePendingLoad]; when a page has loaded it runs [onLoadJs], then [willAppearJs] and
 * [didAppearJs]; each uri the page asks to open goes to the listener; the progress listener gets the load
 * progress (0 to 100). Nothing names a channel for the page's script messages, so none is opened.
 */
open class ScopedWebView(context: Context) : WebView(context) {

    /** What the page sends: a message from its script, and each uri it asks to open. */
    interface Listener {
        fun onMessage(message: String)

        /** True when the uri is taken over instead of being loaded in the view. */
        fun shouldOverrideUri(uri: Uri): Boolean
    }

    var onLoadJs: String? = null
    var willAppearJs: String? = null
    var didAppearJs: String? = null

    private var pageActive = false
    private var pendingUrl: String? = null
    private var pendingHeaders: Map<String, String> = emptyMap()
    private var urlRequestedListener: Listener? = null
    private var progressListener: ((Int) -> Unit)? = null

    init {
        webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                urlRequestedListener?.shouldOverrideUri(request.url) ?: false

            override fun onPageFinished(view: WebView, url: String?) {
                listOfNotNull(onLoadJs, willAppearJs, didAppearJs).forEach { runJs(it) }
            }
        }
        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                progressListener?.invoke(newProgress)
            }
        }
    }

    /** Loads [url] with [headers] at once while the view is active, else keeps it for [resumePendingLoad]. */
    fun loadPage(url: String, headers: Map<String, String>) {
        if (pageActive) {
            loadUrl(url, headers)
        } else {
            pendingUrl = url
            pendingHeaders = headers
        }
    }

    fun setActive(active: Boolean) {
        pageActive = active
    }

    fun hasPendingLoad(): Boolean = pendingUrl != null

    fun resumePendingLoad() {
        val url = pendingUrl ?: return
        pendingUrl = null
        loadUrl(url, pendingHeaders)
    }

    fun runJs(script: String) = evaluateJavascript(script, null)

    fun setOnUrlRequestedListener(listener: Listener?) {
        urlRequestedListener = listener
    }

    fun setProgressListener(listener: ((Int) -> Unit)?) {
        progressListener = listener
    }
}
