package com.pspdfkit.internal;

import android.content.Context;

/**
 * Stand-in for the PDF renderer's (PSPDFKit, not served) size helper under the name o/FloatingHintEditText calls:
 * a(context, dp) is that many density-independent pixels in the display's pixels; a(view) is the activity that the
 * view's context wraps, null if none (app/InspectorCoordinatorLayout).
 */
public final class qq {
    private qq() {
    }

    public static int a(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Runs the action after each layout of the view (app/OverlayTextPreviewView refits its text). */
    public static void a(android.view.View view, Runnable action) {
        view.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> action.run());
    }

    public static android.app.Activity a(android.view.View view) {
        Context context = view.getContext();
        while (context instanceof android.content.ContextWrapper && !(context instanceof android.app.Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return context instanceof android.app.Activity ? (android.app.Activity) context : null;
    }
}
