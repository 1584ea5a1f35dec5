/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): the annotation tools, as far as o/AnnotationInspectorController
 * names them; `ResultReceiver` (the obfuscated field it reads) is the tool's index into internal.kk's titles.
 */
package com.pspdfkit.ui.special_mode.controller;

public enum AnnotationTool {
    ERASER,
    INSTANT_COMMENT_MARKER,
    INSTANT_HIGHLIGHT_COMMENT;

    public final int ResultReceiver = ordinal();
}
