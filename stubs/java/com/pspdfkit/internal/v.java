/*
 * Stand-in for the PDF renderer's (PSPDFKit, not served) string builder helper under the name
 * o/GoToAction calls: a builder that starts with the given text.
 */
package com.pspdfkit.internal;

public final class v {
    private v() {
    }

    public static StringBuilder a(String start) {
        return new StringBuilder(start);
    }
}
