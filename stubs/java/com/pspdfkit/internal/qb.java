package com.pspdfkit.internal;

import android.content.Context;

import com.pspdfkit.internal.ui.a.b;

/**
 * Stand-in for the PDF renderer's (PSPDFKit, not served) overlay holder under the name o/HideViewRunnable calls:
 * b(context, overlay) releases an overlay that a panel held (the renderer draws none here, so nothing is shown
 * or removed).
 */
public final class qb {
    private qb() {
    }

    public static void b(Context context, b overlay) {
    }
}
