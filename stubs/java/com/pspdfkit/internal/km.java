/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): the thumbnail grid's style: shadow colour (a), selected
 * border colour (b), cell width (c) and height (d) in pixels.
 */
package com.pspdfkit.internal;

import android.content.Context;
import android.graphics.Color;

public final class km {
    public final int a;
    public final int b;
    public final int c;
    public final int d;

    public km(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        this.a = Color.argb(64, 0, 0, 0);
        this.b = Color.rgb(33, 150, 243);
        this.c = Math.round(110 * density);
        this.d = Math.round(140 * density);
    }
}
