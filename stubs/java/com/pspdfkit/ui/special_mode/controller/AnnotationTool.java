/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): the annotation tools, as far as o/AnnotationInspectorController
 * and o/AnnotationCreationToolbar (through its tool items) name them; `ResultReceiver` (the obfuscated field the
 * inspector reads) is the tool's index into internal.kk's titles.
 */
package com.pspdfkit.ui.special_mode.controller;

public enum AnnotationTool {
    ERASER,
    INSTANT_COMMENT_MARKER,
    INSTANT_HIGHLIGHT_COMMENT,
    NONE, CAMERA, CIRCLE, FREETEXT, FREETEXT_CALLOUT, HIGHLIGHT, IMAGE, INK, LINE, MAGIC_INK, NOTE, POLYGON, POLYLINE,
    REDACTION, SIGNATURE, SOUND, SQUARE, SQUIGGLY, STAMP, STRIKEOUT, UNDERLINE;

    public final int ResultReceiver = ordinal();
}
