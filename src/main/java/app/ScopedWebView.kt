package app

import android.content.Context
import android.net.Uri
import android.webkit.WebView

/**
 * The web view that the pending compose host `app/BufferTable` embeds (it loads pages, runs scripts
 * and reports to a [Listener]); only the listener type, which `UrlRequestListener` implements, is
 * called from the build.
 */
open class ScopedWebView(context: Context) : WebView(context) {

    /** What the page sends: a message from its script, and each uri it asks to open. */
    interface Listener {
        fun onMessage(message: String)

        /** True when the uri is taken over instead of being loaded in the view. */
        fun shouldOverrideUri(uri: Uri): Boolean
    }
}
