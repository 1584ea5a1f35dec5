/*
 * Extends BaseView so that focus changes call ce.a with the view's context. On gain it passes 16
 * and stores the int result. On loss it passes the stored int back and then calls ce.c on this
 * view.
 */
package app;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.pspdfkit.internal.ce;

public class FocusAwareView extends BaseView {
    public FocusAwareView(Context context) {
        super(context);
    }

    public FocusAwareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusAwareView(Context context, AttributeSet set, int i) {
        super(context, set, i);
    }

    /**
     * Starts at 48, so a focus loss before any gain passes 48 to ce.a.
     */
    private int savedValue = 48;

    // Keeps the value returned when focus is gained and hands it back when focus is lost.
    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        // The superclass runs first, so BaseView sees the change before the ce calls.
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (gainFocus) {
            savedValue = ce.a(getContext(), 16);
        } else {
            ce.a(getContext(), savedValue);
            ce.c(this);
        }
    }
}
