/*
 * Process-wide cache of web views keyed by url and id, with a main-thread handler for recycling
 * them. obtainView reuses a cached view after detaching it from its old parent. Otherwise it
 * creates and loads a new view, and stores it only when caching is requested.
 */
package o;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public class ViewCache
{
    private static ViewCache instance;
    public Map<Integer, CachedWebView> views = new HashMap<Integer, CachedWebView>();
    public Handler handler = new RecycleHandler(Looper.getMainLooper());

    public final CachedWebView obtainView(final Context context, final String url, final Map<String, String> headers, final boolean cached, final int id) throws RuntimeException {
        // The key is the int hash of the url and id pair; e.g. the same url with ids 1 and 2 gives
        // two different keys.
        final Integer key = new Pair<>(url, id).hashCode();
        CachedWebView webView = this.views.get(key);
        // With cached false, a new view is always created and never stored.
        if (cached && webView != null) {
            // Detach the cached view so it can be attached again
            if (webView.getParent() != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
        }
        else {
            webView = new CachedWebView(context);
            webView.load(url, headers);
            if (cached) {
                if (!this.views.containsKey(key)) {
                    this.views.put(key, webView);
                }
                else {
                    webView = this.views.get(key);
                }
            }
        }
        return webView;
    }

    public static ViewCache getInstance() {
        // Synchronizing on the class means concurrent first calls create only one instance.
        synchronized (ViewCache.class) {
            if (ViewCache.instance == null) {
                ViewCache.instance = new ViewCache();
            }
            return ViewCache.instance;
        }
    }

    static {
        // Forces initialization of the shared setup
        WebViewSetup setup = WebViewSetup.INSTANCE;
    }
}
