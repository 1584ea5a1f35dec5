/*
 * Forwards WebView script results to a tracker: the received value is ignored, and only
 * WebViewTracker.onValueReceived runs with the stored tracker.
 */
package o;

import android.webkit.ValueCallback;

public final class ScriptResultCallback implements ValueCallback {
    private WebViewTracker tracker;

    public ScriptResultCallback(WebViewTracker webViewTracker) {
        this.tracker = webViewTracker;
    }

    @Override
    public final void onReceiveValue(Object value) {
        WebViewTracker.onValueReceived(this.tracker);
    }
}
