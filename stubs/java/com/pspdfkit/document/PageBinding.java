/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): the edge a document is bound on.
 */
package com.pspdfkit.document;

public enum PageBinding {
    UNKNOWN,
    LEFT_EDGE,
    RIGHT_EDGE
}
