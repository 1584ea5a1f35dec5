/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): an annotation's flags (o/AnnotationEditingToolbar asks for LOCKEDCONTENTS).
 */
package com.pspdfkit.annotations;

public enum AnnotationFlags {
    LOCKED, LOCKEDCONTENTS
}
