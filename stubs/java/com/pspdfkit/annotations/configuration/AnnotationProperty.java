/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): the annotation properties a configuration may support, as far as o/AnnotationEditingToolbar names them.
 */
package com.pspdfkit.annotations.configuration;

public enum AnnotationProperty {
    ANNOTATION_NOTE
}
