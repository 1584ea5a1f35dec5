/*
 * Stand-in for the PDF renderer's (PSPDFKit, not served) window helper that o/PopupToolbarController asks for the
 * status bar's frame: the activity window's visible frame, whose top the status bar takes. b(context, overlay)
 * (o/HideViewRunnable) releases an overlay that a panel held (the renderer draws none here, so nothing is shown
 * or removed); a(context, overlay) takes one for a panel that shows (app/InspectorCoordinatorLayout): the one it holds
 * already, else a new one.
 */
package com.pspdfkit.internal;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;

import com.pspdfkit.internal.ui.a.b;

public final class qb {
    private qb() {
    }

    public static Rect a(Activity activity) {
        Rect frame = new Rect();
        if (activity != null) {
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        }
        return frame;
    }

    public static void b(Context context, b overlay) {
    }

    public static b a(Context context, b overlay) {
        return overlay != null ? overlay : new b();
    }
}
