/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) document source helper under the name
 * o/SignatureValidationTask calls: a(source) is the length of the source's file in bytes.
 */
package com.pspdfkit.internal;

import o.DocumentSource;

public final class l9 {
    private l9() {
    }

    public static long a(DocumentSource source) {
        return source.file.length();
    }
}
