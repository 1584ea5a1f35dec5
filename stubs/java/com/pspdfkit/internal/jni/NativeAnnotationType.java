/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) native annotation type; each maps to the AnnotationType of
 * the same name (internal.eg).
 */
package com.pspdfkit.internal.jni;

public enum NativeAnnotationType {
    NOTE, FREETEXT, LINE, INK, POLYLINE, POLYGON, LINK, FILE, SOUND, RICHMEDIA, SCREEN, SQUIGGLY, STAMP, WIDGET
}
