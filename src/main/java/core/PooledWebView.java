package core;

import android.content.Context;
import android.webkit.WebView;

/**
 * Declared nowhere in the first commit: a web view kept in the {@link WebViewsPool} for reuse.
 */
public class PooledWebView extends WebView {
    public PooledWebView(Context context) {
        super(context);
    }
}
