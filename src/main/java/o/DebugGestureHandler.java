package o;

import android.view.MotionEvent;

/**
 * Declared nowhere in the first commit: the owner whose private gesture check o/DebugTouchListener
 * reaches through the compiler-made accessor access$5100. The first commit's debug gesture is the
 * hidden two-finger tap of o/TouchFrameLayout: a second finger lifting off while two are down. Such
 * a tap is consumed; every other event is left to the view. (What the gesture opens, the
 * diagnostics screen, is reached from o/TouchFrameLayout, which is still pending.)
 */
public final class DebugGestureHandler {
    private DebugGestureHandler() {
    }

    static boolean access$5100(MotionEvent event) {
        return isDebugTap(event);
    }

    private static boolean isDebugTap(MotionEvent event) {
        return event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getPointerCount() == 2;
    }
}
