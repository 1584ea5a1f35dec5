/*
 * Fans each onHide and onShow call out to every listener in listeners, passing the same view, in
 * the order the collection's iterator yields them.
 */
package o;

import android.view.View;

import com.pspdfkit.internal.ve;

import java.util.Iterator;

public final class ViewVisibilityDispatcher implements ViewVisibilityListener {
    public final ve<ViewVisibilityListener> listeners = new ve<>();

    @Override
    public final void onHide(View view) {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((ViewVisibilityListener) it.next()).onHide(view);
        }
    }

    @Override
    public final void onShow(View view) {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((ViewVisibilityListener) it.next()).onShow(view);
        }
    }
}
