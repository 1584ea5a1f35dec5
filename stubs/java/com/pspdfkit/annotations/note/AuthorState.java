/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) review state of a note annotation, the key type of
 * o/AuthorStateStore's states; no file names one of its values.
 */
package com.pspdfkit.annotations.note;

public enum AuthorState {
}
