/*
 * Stand-in for the PDF renderer's (PSPDFKit, not served) listener of recorded annotation edits that
 * o/AnnotationEditorController hands its editor; no file calls a member of it.
 */
package com.pspdfkit.internal;

public interface sh {
}
