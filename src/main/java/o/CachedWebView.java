package o;

import android.content.Context;
import android.webkit.WebView;

import java.util.Map;

/**
 * Declared nowhere in the first commit; written from its callers o/ViewCache (which makes and keeps
 * these views by URL and id, loading each once) and o/RecycleHandler (which tears down a view that is
 * not retained): a web view that loads its page with the given headers and may be kept by its owner.
 */
public class CachedWebView extends WebView {
    private boolean retained;

    public CachedWebView(Context context) {
        super(context);
    }

    public void load(String url, Map<String, String> headers) {
        loadUrl(url, headers);
    }

    /** A retained view is kept: the recycle handler leaves it as it is. */
    public boolean isRetained() {
        return retained;
    }

    public void setRetained(boolean retained) {
        this.retained = retained;
    }
}
