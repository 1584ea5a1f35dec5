package util;

import android.content.res.Resources;

/** Converts dp to pixels at the screen's density. */
public final class DimensionConverter {
    private DimensionConverter() {
    }

    public static int toPixels(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
