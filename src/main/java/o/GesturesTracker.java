/*
 * Click listener that ignores which view was clicked and passes the utils instance given at
 * construction to GesturesUtilsKt.handleClick.
 */
package o;

import android.view.View;

public final class GesturesTracker implements View.OnClickListener {

    private GesturesUtilsKt utils;

    public GesturesTracker(GesturesUtilsKt utils) {
        this.utils = utils;
    }

    @Override
    public final void onClick(View view) {
        GesturesUtilsKt.handleClick(this.utils);
    }
}
