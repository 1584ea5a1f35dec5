/*
 * Scroller that scales every requested scroll duration by scrollFactor before starting the scroll.
 */
package o;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public final class FixedSpeedScroller extends Scroller {
    double scrollFactor = 1;

    public FixedSpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public final void startScroll(int i, int i2, int i3, int i4, int i5) {
        // Example: factor 2 turns a 250 ms duration into 500; the product is truncated to int.
        super.startScroll(i, i2, i3, i4, (int) (i5 * this.scrollFactor));
    }
}
