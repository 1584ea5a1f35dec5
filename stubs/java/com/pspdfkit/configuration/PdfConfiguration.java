/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) configuration of a document view, as o/DocumentSearchConfig
 * keeps it; the renderer that reads it is not rebuilt, so it carries nothing.
 */
package com.pspdfkit.configuration;

public class PdfConfiguration {
    /** Whether a page may carry more than one bookmark (o/BookmarkController). */
    public boolean isMultipleBookmarksPerPageEnabled() {
        return true;
    }

    private final java.util.List<com.pspdfkit.annotations.AnnotationType> excludedAnnotationTypes = new java.util.ArrayList<>();

    /** The annotation types the document view leaves out (o/SearchResultHandler, through internal.p5): none unless added. */
    public java.util.List<com.pspdfkit.annotations.AnnotationType> getExcludedAnnotationTypes() {
        return excludedAnnotationTypes;
    }
}
