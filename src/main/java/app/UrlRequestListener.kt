/*
 * Passes web view callbacks on to functions: messages go to the handler, and the router decides
 * for each uri whether loading is overridden.
 */
package app

import android.net.Uri

class UrlRequestListener internal constructor(
        private val messageHandler: (String) -> Unit,
        private val router: UrlRouter,
        private val onUri: (Uri) -> Unit) : ScopedWebView.Listener {
    override fun onMessage(message: String) {
        messageHandler.invoke(message)
    }

    override fun shouldOverrideUri(uri: Uri): Boolean = router.handle(uri, onUri)
}
