package com.pspdfkit.internal;

/**
 * Stand-in for the service lookup of the PDF renderer (PSPDFKit, not served) under the name its
 * print activity calls: v() gives the id source (tk).
 */
public final class uf {
    private static final tk IDS = new tk();

    private uf() {
    }

    public static Object v() {
        return IDS;
    }

    /** The application context the renderer was set up with: none here, since the stand-in is never set up. */
    public static android.content.Context e() {
        return null;
    }
}
