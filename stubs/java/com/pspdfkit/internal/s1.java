/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) annotation provider that finds an annotation by its page
 * and id (o/HostsSanitizer). The stand-in's documents hold no annotations, so none is found.
 */
package com.pspdfkit.internal;

import o.PdfAnnotation;

public class s1 extends dd {
    public PdfAnnotation getAnnotation(int pageIndex, int annotationId) {
        return null;
    }
}
