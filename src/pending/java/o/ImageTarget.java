/*
 * Base target that only stores and returns its request. Every load and lifecycle callback is
 * empty; onDestroy is final, while the others may be overridden.
 */
package o;

import android.graphics.drawable.Drawable;

@Deprecated
public abstract class ImageTarget<Z> implements Target<Z> {
    /**
     * Null until setRequest is called.
     */
    private Request request;

    @Override
    public void onLoadStarted(Drawable placeholder) {
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }

    @Override
    public void setRequest(Request request) {
        this.request = request;
    }

    @Override
    public Request getRequest() {
        return request;
    }

    @Override
    public void onStart() {
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public void onStop() {
    }
}
