/*
 * Callback pair notified when a view of type T is attached or detached.
 */
package o;

import android.view.View;

public interface ViewStateListener<T extends View> {
    void onViewAttached(T t);

    void onViewDetached(T t);
}
