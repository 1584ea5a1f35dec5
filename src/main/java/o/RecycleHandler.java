/*
 * Tears down a web view sent as the message object on the handler's looper, unless the view is
 * retained. It clears the view's cache and content, detaches the view from a parent view group,
 * then destroys it.
 */
package o;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;

final class RecycleHandler extends Handler
{
    RecycleHandler(final Looper looper) {
        super(looper);
    }

    @Override
    public final void handleMessage(final Message message) {
        final CachedWebView webView = (CachedWebView) message.obj;
        if (webView.isRetained()) {
            return;
        }
        webView.clearCache(false);
        webView.clearView();
        if (webView.getParent() != null && webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        // Destroy comes last, after the view has been removed from its parent.
        webView.destroy();
    }
}
