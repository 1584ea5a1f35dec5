/*
 * Stand-in for the PDF renderer's (PSPDFKit, not served) configuration helper under the name o/SearchResultHandler
 * calls: a(configuration) is the annotation types that the document view leaves out.
 */
package com.pspdfkit.internal;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.configuration.PdfConfiguration;

import java.util.List;

public final class p5 {
    private p5() {
    }

    public static List<AnnotationType> a(PdfConfiguration configuration) {
        return configuration.getExcludedAnnotationTypes();
    }
}
