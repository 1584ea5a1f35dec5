/*
 * Stand-in: PSPDFKit's text selection handle (the PDF renderer, not served) under the name
 * o/TextSelectionCallbacks gives it. No built file reads a member of it.
 */
package o;

public interface DocumentHandle {
}
