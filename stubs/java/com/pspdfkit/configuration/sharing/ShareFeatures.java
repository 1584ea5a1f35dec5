/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): what a document view lets be shared (o/AnnotationEditingToolbar checks the annotation kinds).
 */
package com.pspdfkit.configuration.sharing;

public enum ShareFeatures {
    NOTE_ANNOTATION_SHARING, FREE_TEXT_ANNOTATION_SHARING, IMAGE_SHARING, SOUND_SHARING, EMBEDDED_FILE_SHARING
}
