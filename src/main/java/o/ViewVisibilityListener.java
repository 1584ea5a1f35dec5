package o;

import android.view.View;

/**
 * Declared nowhere in the first commit (written from o.ViewVisibilityDispatcher, which implements it
 * and forwards each call to the listeners it holds): told when a view is shown or hidden.
 */
public interface ViewVisibilityListener {
    void onHide(View view);

    void onShow(View view);
}
