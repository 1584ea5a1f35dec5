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

    public static boolean e(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return manager != null && manager.isLowRamDevice();
    }
}
