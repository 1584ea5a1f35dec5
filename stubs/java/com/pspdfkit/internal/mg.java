/*
 * Stand-in for the PDF renderer's (PSPDFKit, not served) window-inset helper under the name
 * app/InspectorCoordinatorLayout calls: a(activity) is the height that the navigation bar takes at the bottom of
 * the activity's window (its system-window inset), 0 before the window has insets.
 */
package com.pspdfkit.internal;

import android.app.Activity;
import android.view.WindowInsets;

public final class mg {
    private mg() {
    }

    public static int a(Activity activity) {
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets == null ? 0 : insets.getSystemWindowInsetBottom();
    }
}
