/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): a sound annotation's sample encodings (o/AnnotationEditingToolbar shares SIGNED sound).
 */
package com.pspdfkit.annotations.sound;

public enum AudioEncoding {
    SIGNED
}
