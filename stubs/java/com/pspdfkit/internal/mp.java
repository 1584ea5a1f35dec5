/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): the renderer's scheduler under its obfuscated
 * name, which o/NoteIconDrawable takes from uf.u() and casts to t.
 */
package com.pspdfkit.internal;

public interface mp {
}
