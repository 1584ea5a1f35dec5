/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) property inspector theme, under the name o/LineEndTypePicker
 * reads it from a context: a() is the colour previews are drawn in (the theme's foreground colour, else black).
 */
package com.pspdfkit.internal;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

public final class pk {
    private final int foregroundColor;

    private final float density;

    private pk(int foregroundColor, float density) {
        this.foregroundColor = foregroundColor;
        this.density = density;
    }

    public static pk a(Context context) {
        TypedValue value = new TypedValue();
        boolean found = context.getTheme().resolveAttribute(android.R.attr.colorForeground, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT;
        return new pk(found ? value.data : Color.BLACK, context.getResources().getDisplayMetrics().density);
    }

    public int a() {
        return foregroundColor;
    }

    /** An inspector row's horizontal padding (app/OverlayTextPreviewView), 16dp. */
    public int b() {
        return Math.round(16 * density);
    }

    /** An inspector row's vertical padding, 8dp. */
    public int g() {
        return Math.round(8 * density);
    }

    /** An inspector row's height, 48dp. */
    public int d() {
        return Math.round(48 * density);
    }
}
