/*
 * Stand-in for the PDF renderer's (PSPDFKit, not served) string builder helper under the name
 * app/GoToRemoteAction calls: appends a text, a character and a text to the builder it is given.
 */
package com.pspdfkit.internal;

public final class va {
    private va() {
    }

    public static StringBuilder a(StringBuilder builder, String text, char c, String more) {
        return builder.append(text).append(c).append(more);
    }
}
