/*
 * Stand-in for the PDF renderer's (PSPDFKit, not served) window helper that o/PopupToolbarController asks for the
 * status bar's frame: the activity window's visible frame, whose top the status bar takes.
 */
package com.pspdfkit.internal;

import android.app.Activity;
import android.graphics.Rect;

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
}
