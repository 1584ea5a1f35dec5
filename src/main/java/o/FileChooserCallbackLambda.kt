package o

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import com.prirero.android.PrireRoActivity

/**
 * Opens the file chooser if every entry of the result map is true,
 * otherwise cancels the pending callback.
 */
class FileChooserCallbackLambda(
    private val outer: WebViewBridge,
    private val activity: PrireRoActivity,
    private val callback: ValueCallback<Array<Uri>>?,
    private val params: WebChromeClient.FileChooserParams,
) : (Map<String, Boolean>) -> Unit {
    override fun invoke(map: Map<String, Boolean>) {
        // An empty map counts as all granted, so the chooser opens.
        if (map.values.all { it }) {
            outer.openFileChooser(activity, callback, params)
        } else {
            // Null reports a cancelled choice and releases the WebView's pending request.
            callback?.onReceiveValue(null)
            outer.cancelFileChooser(activity)
        }
    }
}
