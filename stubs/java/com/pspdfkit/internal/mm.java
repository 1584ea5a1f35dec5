/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) style of tracked elements' outlines, under the name
 * app/TrackerDecorationProvider gives it: fill, stroke and stroke width (a, b, c), the same while selected
 * (d, e, f), and the corner handles' fill, stroke and radius (g, h, i). Plain colours: translucent blue, blue
 * when selected, white handles with a blue ring; widths and radius in pixels for the screen's density.
 */
package com.pspdfkit.internal;

import android.content.Context;

public final class mm {
    public final int a = 0x332196F3;
    public final int b = 0xFF2196F3;
    public final float c;
    public final int d = 0x552196F3;
    public final int e = 0xFF0D47A1;
    public final float f;
    public final int g = 0xFFFFFFFF;
    public final int h = 0xFF0D47A1;
    public final float i;

    public mm(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        c = density;
        f = 2 * density;
        i = 4 * density;
    }
}
