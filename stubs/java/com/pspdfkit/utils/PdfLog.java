/*
 * Stand-in for PSPDFKit's log (the PDF renderer, not served): a debug or error message, formatted with its
 * arguments, goes to Android's log under the given tag.
 */
package com.pspdfkit.utils;

import android.util.Log;

public final class PdfLog {
    private PdfLog() {
    }

    public static void d(String tag, String message, Object... args) {
        Log.d(tag, String.format(message, args));
    }

    public static void e(String tag, Throwable error, String message, Object... args) {
        Log.e(tag, String.format(message, args), error);
    }

    public static void e(String tag, String message, Object... args) {
        Log.e(tag, String.format(message, args));
    }
}
