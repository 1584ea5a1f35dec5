/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) open document, under the name o/DocumentCaster
 * casts to. The stand-in opens no document, so it holds nothing.
 */
package com.pspdfkit.internal;

public class ld {
}
