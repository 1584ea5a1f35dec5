/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) state of a bookmark, under the name that its bookmark provider
 * o/TracesConfig returns from getState. No file reads a member of it.
 */
package o;

public final class BookmarkState {
}
