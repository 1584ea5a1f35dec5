/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) native annotation, as a search result names the annotation
 * it was found in (o/SearchResultHandler): its page and id.
 */
package com.pspdfkit.internal.jni;

public class NativeAnnotation {
    private final Integer absolutePageIndex;
    private final Long annotationId;

    public NativeAnnotation(Integer absolutePageIndex, Long annotationId) {
        this.absolutePageIndex = absolutePageIndex;
        this.annotationId = annotationId;
    }

    public Integer getAbsolutePageIndex() {
        return absolutePageIndex;
    }

    public Long getAnnotationId() {
        return annotationId;
    }
}
