/*
 * Stand-in for the PDF renderer's (PSPDFKit, not served) string builder helper under the name
 * o/OutlineElement and app/GoToRemoteAction call: appends a text, a character and a second text.
 */
package com.pspdfkit.internal;

public final class va {
    private va() {
    }

    public static StringBuilder a(StringBuilder builder, String text, char separator, String next) {
        return builder.append(text).append(separator).append(next);
    }
}
