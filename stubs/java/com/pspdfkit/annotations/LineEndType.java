/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) line end types, as the project's copies of its line
 * annotations name them.
 */
package com.pspdfkit.annotations;

public enum LineEndType {
    NONE, SQUARE, CIRCLE, DIAMOND, OPEN_ARROW, CLOSED_ARROW, BUTT, REVERSE_OPEN_ARROW, REVERSE_CLOSED_ARROW, SLASH
}
