/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): a document's permissions (o/AnnotationEditingToolbar needs EXTRACT to share).
 */
package com.pspdfkit.document;

public enum DocumentPermissions {
    EXTRACT
}
