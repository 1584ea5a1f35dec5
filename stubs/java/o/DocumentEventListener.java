/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): the document listener that
 * o/ActivityConfigListener extends; no member of it is called.
 */
package o;

public interface DocumentEventListener {
}
