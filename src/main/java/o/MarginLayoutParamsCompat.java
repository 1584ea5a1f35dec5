/*
 * Reads and writes a layout's start and end margins. On API 17 and newer it uses the
 * relative-margin methods, and below that it falls back to the plain leftMargin and rightMargin
 * fields.
 */
package o;

import android.os.Build;
import android.view.ViewGroup;

public final class MarginLayoutParamsCompat {
    public static int getMarginStart(ViewGroup.MarginLayoutParams marginLayoutParams) {
        // Below API 17, start always means leftMargin, whatever the layout direction.
        return Build.VERSION.SDK_INT >= 17 ? marginLayoutParams.getMarginStart() : marginLayoutParams.leftMargin;
    }

    public static int getMarginEnd(ViewGroup.MarginLayoutParams marginLayoutParams) {
        // The end margin falls back to rightMargin below API 17.
        return Build.VERSION.SDK_INT >= 17 ? marginLayoutParams.getMarginEnd() : marginLayoutParams.rightMargin;
    }

    public static void setMarginStart(ViewGroup.MarginLayoutParams marginLayoutParams, int leftMargin) {
        if (Build.VERSION.SDK_INT >= 17) {
            marginLayoutParams.setMarginStart(leftMargin);
        } else {
            // Older platforms have no start margin, so the value is written straight into
            // leftMargin.
            marginLayoutParams.leftMargin = leftMargin;
        }
    }

    public static void setMarginEnd(ViewGroup.MarginLayoutParams marginLayoutParams, int rightMargin) {
        if (Build.VERSION.SDK_INT >= 17) {
            marginLayoutParams.setMarginEnd(rightMargin);
        } else {
            // On older platforms the end value is stored as rightMargin.
            marginLayoutParams.rightMargin = rightMargin;
        }
    }
}
