/*
 * Empties the shared WebView pool by posting each pooled view to the pool's handler as a what=0
 * message and then clearing the map. Clearing the entry set clears the backing map, so the views
 * leave the pool before the handler has processed them.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;

import java.util.Map;
import java.util.Set;

import core.PooledWebView;
import core.WebViewsPool;

/**
 * Clear all webviews in the webViewsPool
 */
public class FlushWebViewsPoolFunction extends PrireRoFunction {
    @Override
    public void execute(Fragment fragment) {
        WebViewsPool pool = WebViewsPool.getInstance();
        Set<Map.Entry<Integer, PooledWebView>> entries = pool.webViews.entrySet();
        for (Map.Entry<Integer, PooledWebView> entry : entries) {
            PooledWebView webView = entry.getValue();
            pool.handler.obtainMessage(0, webView).sendToTarget();
        }
        entries.clear();
    }

}
