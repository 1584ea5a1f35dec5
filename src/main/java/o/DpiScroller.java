package o;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

final class DpiScroller extends LinearSmoothScroller {
    DpiScroller(Context context) {
        super(context);
    }

    // Scroll speed per pixel, scaled by the screen density.
    @Override
    protected final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // At 160 dpi this gives 0.625; at 480 dpi, about 0.208.
        return 100.0f / displayMetrics.densityDpi;
    }
}
