/*
 * Stand-in for PSPDFKit's text selection (the PDF renderer, not served): the type that
 * o/TextSelectionCallbacks' listeners are handed. No built file reads a member of it.
 */
package com.pspdfkit.datastructures;

public class TextSelection {
}
