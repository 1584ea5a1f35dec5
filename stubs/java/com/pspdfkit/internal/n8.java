/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): a(dp) is the length in pixels at the screen's density.
 */
package com.pspdfkit.internal;

import android.content.res.Resources;

public final class n8 {
    private n8() {
    }

    public static int a(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
