/*
 * Input view that reacts to focus changes by storing a size on gaining focus and handing it back
 * to helper calls on losing focus.
 */
package o;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.pspdfkit.internal.ce;

public class FocusAwareView extends BaseInputView {
    /**
     * Starts at 48 and is replaced by the computed value on the first focus gain.
     */
    private int focusSize = 48;

    public FocusAwareView(Context context) {
        super(context);
    }

    @Override
    protected void onFocusChanged(boolean z, int i, Rect rect) {
        super.onFocusChanged(z, i, rect);
        if (z) {
            this.focusSize = ce.a(getContext(), 16);
        } else {
            ce.a(getContext(), this.focusSize);
            ce.c(this);
        }
    }

    public FocusAwareView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public FocusAwareView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }
}
