/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) annotation types, the ones the project's files
 * name.
 */
package com.pspdfkit.annotations;

public enum AnnotationType {
    FILE, FREETEXT, INK, LINE, LINK, NOTE, POLYGON, POLYLINE, RICHMEDIA, SCREEN, SOUND, SQUIGGLY, STAMP, WIDGET
}
