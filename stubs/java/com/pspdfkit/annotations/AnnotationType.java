/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) annotation types, the ones the project's copies of its
 * annotation classes name.
 */
package com.pspdfkit.annotations;

public enum AnnotationType {
    NONE, NOTE, FREETEXT, LINE, INK, POLYLINE, POLYGON, LINK, FILE, SOUND, RICHMEDIA, SCREEN, SQUIGGLY, STAMP, WIDGET
}
