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

    /** o/ThumbnailGridAdapter: the thumbnail view settings, the configuration's thumbnail size scaled to density. */
    public static ViewConfig c(PdfConfiguration configuration, ld document) {
        return new ViewConfig(configuration.getThumbnailSize(), true);
    }

    public static List<AnnotationType> a(PdfConfiguration configuration) {
        return configuration.getExcludedAnnotationTypes();
    }
}
