package o;

import android.content.Context;
import android.util.DisplayMetrics;

final class DpiScroller extends setTransitionListener {
    DpiScroller(Context context) {
        super(context);
    }

    // Scroll speed per pixel, scaled by the screen density.
    @Override
    public final float write(DisplayMetrics displayMetrics) {
        // At 160 dpi this gives 0.625; at 480 dpi, about 0.208.
        return 100.0f / displayMetrics.densityDpi;
    }
}
