package o;

/**
 * Declared nowhere in the first commit (written from o.ScriptResultCallback, its only user): the
 * tracker that a script run in a web view (WebView.evaluateJavascript) reports to. The callback
 * ignores the script's result and reports only that it arrived.
 * Chosen behaviour (no line describes it): the tracker counts the results that arrived.
 */
public final class WebViewTracker {
    int valuesReceived;

    /** Called by the script's result callback when its value arrives. */
    static void onValueReceived(WebViewTracker tracker) {
        tracker.valuesReceived++;
    }
}
