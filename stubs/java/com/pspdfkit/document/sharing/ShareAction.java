/*
 * Stand-in for PSPDFKit's share action (the PDF renderer, not served): the type o/ShareTarget
 * keeps and the document menu's share items ask for: send or view.
 */
package com.pspdfkit.document.sharing;

public enum ShareAction {
    SEND,
    VIEW
}
