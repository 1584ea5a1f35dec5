/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): under its obfuscated name, fills the
 * page-to-view matrix of a fragment's current page (app/OverlayTextPreviewView).
 */
package com.pspdfkit.internal;

import android.graphics.Matrix;

import com.pspdfkit.ui.PdfFragment;

public final class qk {
    private qk() {
    }

    public static void a(PdfFragment fragment, Matrix out) {
        fragment.getInternal().getViewCoordinator().a(fragment.getPageIndex(), out);
    }
}
