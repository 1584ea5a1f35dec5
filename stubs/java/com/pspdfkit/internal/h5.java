/*
 * Stand-in for the PDF renderer's theme icon (PSPDFKit, not served) under the name app/ModePickerView
 * calls: a round swatch filled with the theme's page colour, ringed in the given state colour.
 */
package com.pspdfkit.internal;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public final class h5 {
    private h5() {
    }

    public static Drawable a(Context context, int ringColor, int fillColor) {
        GradientDrawable swatch = new GradientDrawable();
        swatch.setShape(GradientDrawable.OVAL);
        swatch.setColor(fillColor);
        int density = Math.round(context.getResources().getDisplayMetrics().density);
        swatch.setStroke(2 * Math.max(1, density), ringColor);
        swatch.setSize(24 * Math.max(1, density), 24 * Math.max(1, density));
        return swatch;
    }
}
