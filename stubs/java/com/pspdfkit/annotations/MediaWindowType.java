/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) window type of a media annotation, as o/AnnotationBase names it.
 */
package com.pspdfkit.annotations;

public enum MediaWindowType {
    USE_ANNOTATION_RECTANGLE
}
