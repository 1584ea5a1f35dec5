/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) value helper under the name o/WidgetAnnotationWithResource
 * calls before it stores a widget's value: the renderer's conversion is not rebuilt, the value is kept as given.
 */
package com.pspdfkit.internal;

public final class k5 {
    private k5() {
    }

    public static int d(int value) {
        return value;
    }
}
