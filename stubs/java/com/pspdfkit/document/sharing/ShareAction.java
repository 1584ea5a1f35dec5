/*
 * Stand-in for PSPDFKit's share action (the PDF renderer, not served): the type o/ShareTarget
 * keeps. No file names one of its values.
 */
package com.pspdfkit.document.sharing;

public enum ShareAction {
}
