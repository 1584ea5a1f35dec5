/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): one match of a document search, as
 * o/SearchListenerAdapter names it.
 */
package o;

public class SearchMatch {
}
