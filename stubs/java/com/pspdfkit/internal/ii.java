/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): whether the renderer answers its own "pspdf:info" search
 * query (o/LogsCallable) instead of searching the text; the stand-in renderer has no such query, so it searches.
 */
package com.pspdfkit.internal;

public final class ii {
    private ii() {
    }

    public static boolean a() {
        return false;
    }
}
