/*
 * Stand-in for the PDF renderer's (PSPDFKit, not served) device check under the name o/SearchConfig
 * calls: e(context) is true on a low-memory device, which gets the lower search result limit.
 */
package com.pspdfkit.internal;

import android.app.ActivityManager;
import android.content.Context;

public final class l6 {
    private l6() {
    }

    /** o/ThumbnailGridAdapter: pages are shown as two-page spreads in landscape when the document has more than one. */
    public static boolean a(Context context, ld document, com.pspdfkit.configuration.PdfConfiguration configuration) {
        return document.getPageCount() > 1 && context.getResources().getConfiguration().orientation
                == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
    }

    /** o/EditingToolbar: whether the screen is at least the given width (dp), where a toolbar docks at the side. */
    public static boolean a(Context context, int widthDp) {
        return context.getResources().getConfiguration().screenWidthDp >= widthDp;
    }

    public static boolean e(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return manager != null && manager.isLowRamDevice();
    }
}
