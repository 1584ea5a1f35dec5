/*
 * Touch listener that hands each MotionEvent to a static DebugGestureHandler method and returns
 * its result as whether the event was consumed.
 */
package o;

import android.view.MotionEvent;
import android.view.View;

public final class DebugTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(final View view, final MotionEvent event) {
        return DebugGestureHandler.access$5100(event);
    }
}
