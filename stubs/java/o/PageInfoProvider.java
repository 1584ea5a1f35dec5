/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): what o/ThumbnailGridAdapter's thumbnail mapper asks of a
 * document: its page count. The stand-in document com.pspdfkit.internal.ld is one.
 */
package o;

public interface PageInfoProvider {
    int getPageCount();
}
