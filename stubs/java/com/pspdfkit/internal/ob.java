/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) step after opening, under the name o/DocumentLoader calls: the
 * opened document is handed on as it is (no native state to set up here).
 */
package com.pspdfkit.internal;

public final class ob {
    private ob() {
    }

    public static ld a(ld document) {
        return document;
    }
}
