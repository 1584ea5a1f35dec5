/*
 * Stand-in: PSPDFKit's open PDF document (the PDF renderer, not served) under the name
 * o/DefaultDocumentListener and the thumbnail bars give it: its page count.
 */
package o;

public interface PdfDocument {
    int getPageCount();

    BookmarkProvider getBookmarkProvider();
}
