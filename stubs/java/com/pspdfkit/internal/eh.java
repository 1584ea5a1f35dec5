/*
 * Stand-in for the PDF renderer's (PSPDFKit, not served) note editor fragment, the one editor
 * o/AnnotationEditorController creates.
 */
package com.pspdfkit.internal;

public class eh extends a1 {
    public eh() {
    }
}
