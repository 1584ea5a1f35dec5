/*
 * Stand-in for the PDF renderer's (PSPDFKit, not served) toolbar style under the name
 * o/MoreMenuItemsProcessor calls: the toolbar's icon colour (b) and its activated colour (c), from
 * the context's theme.
 */
package com.pspdfkit.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;

public final class r5 {
    private final int iconColor;
    private final int iconColorActivated;

    public r5(Context context) {
        TypedArray a = context.getTheme().obtainStyledAttributes(
                new int[] {android.R.attr.colorControlNormal, android.R.attr.colorAccent});
        try {
            iconColor = a.getColor(0, Color.DKGRAY);
            iconColorActivated = a.getColor(1, Color.BLUE);
        } finally {
            a.recycle();
        }
    }

    public int b() {
        return iconColor;
    }

    public int c() {
        return iconColorActivated;
    }
}
