/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): the renderer's drawable helper under the name
 * o/NoteIconDrawable gives it; tint hands on to AndroidX's DrawableCompat.
 */
package o;

import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

public final class DrawableUtils {
    private DrawableUtils() {
    }

    /** Tints the drawable in place with one colour. */
    public static void tint(Drawable drawable, int color) {
        DrawableCompat.setTint(drawable, color);
    }
}
