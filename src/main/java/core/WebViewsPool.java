package core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Declared nowhere in the first commit (no pooling code came with it): the web views kept for
 * reuse, by id. A web view handed to {@link #handler} with message 0 is destroyed on the main
 * thread, as FlushWebViewsPoolFunction does for each one it clears.
 */
public final class WebViewsPool {
    private static final WebViewsPool INSTANCE = new WebViewsPool();

    public final ConcurrentHashMap<Integer, PooledWebView> webViews = new ConcurrentHashMap<>();

    public final Handler handler = new Handler(Looper.getMainLooper(), message -> {
        if (message.what == 0 && message.obj instanceof PooledWebView) {
            ((PooledWebView) message.obj).destroy();
            return true;
        }
        return false;
    });

    private WebViewsPool() {
    }

    public static WebViewsPool getInstance() {
        return INSTANCE;
    }
}
