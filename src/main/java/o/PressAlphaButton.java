/*
 * A Button that drops to half opacity while pressed and returns to full opacity on release,
 * tracking whether it dimmed itself so setAlpha runs only on those transitions.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

@Deprecated
public class PressAlphaButton extends Button {
    /**
     * True while this class has lowered alpha to 0.5, which stops repeated setAlpha calls on every
     * state change.
     */
    private boolean dimmed;

    public PressAlphaButton(Context context) {
        super(context);
    }

    public PressAlphaButton(Context context, AttributeSet set) {
        super(context, set);
    }

    public PressAlphaButton(Context context, AttributeSet set, int i) {
        super(context, set, i);
    }

    // Dims the button to half opacity while it is pressed.
    @Override
    protected void drawableStateChanged() {
        boolean pressed = false;
        int[] drawableState = getDrawableState();
        int length = drawableState.length;
        int i = 0;
        // Scans the drawable state for state_pressed, stopping at the first match or at the end of
        // the array.
        while (true) {
            if (i >= length) {
                break;
            } else if (drawableState[i] == android.R.attr.state_pressed) {
                pressed = true;
                if (!this.dimmed) {
                    setAlpha(0.5f);
                    this.dimmed = true;
                }
                break;
            } else {
                i++;
            }
        }
        // Restores alpha only if this class dimmed it, so an alpha set elsewhere while unpressed
        // is left alone.
        if (this.dimmed && !pressed) {
            setAlpha(1.0f);
            this.dimmed = false;
        }
        super.drawableStateChanged();
    }
}
