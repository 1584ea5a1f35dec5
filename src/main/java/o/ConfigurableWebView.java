/*
 * WebView that every constructor configures to allow JavaScript, plugins, script-opened and
 * multiple windows, zoom with built-in controls and file access, then reports each finished page
 * load to an optional MediaViewListener.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class ConfigurableWebView extends WebView {

    /**
     * May be null, leaving page loads unreported; it is read at each page finish, so it can change
     * at any time.
     */
    MediaViewListener pageListener;

    /**
     * Define behavior for each instance
     */
    private void configure() {
        WebSettings ws = getSettings();
        ws.setJavaScriptEnabled(true);

        ws.setPluginState(WebSettings.PluginState.ON);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setSupportMultipleWindows(true);
        ws.setSupportZoom(true);
        ws.setBuiltInZoomControls(true);

        ws.setAllowFileAccess(true);

        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Reads the field once so the null check and the call use the same listener.
                MediaViewListener listener = pageListener;
                if (listener != null)
                    listener.onPageLoaded();
            }
        });

        setWebChromeClient(new WebChromeClient());
    }

    public void setMediaViewListener(MediaViewListener mediaViewListener) {
        this.pageListener = mediaViewListener;
    }

    // region Construction

    public ConfigurableWebView(Context context) {
        super(context);
        // Runs after super in every constructor so the settings apply however the view is created,
        // including XML inflation.
        configure();
    }

    public ConfigurableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        configure();
    }

    public ConfigurableWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        configure();
    }

    // endregion
}
