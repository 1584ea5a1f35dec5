/*
 * Loads thumbnails for a PdfStaticThumbnailBar's current page and, when valid, its second page. It
 * stores each load result in the bar's fields and returns an Observable that emits one placeholder
 * object.
 */
package o;

import com.pspdfkit.ui.thumbnail.PdfStaticThumbnailBar;

import io.reactivex.Observable;

import java.util.concurrent.Callable;

public final class ThumbnailBarLoader implements Callable {
    private PdfStaticThumbnailBar thumbnailBar;

    public ThumbnailBarLoader(PdfStaticThumbnailBar pdfStaticThumbnailBar) {
        this.thumbnailBar = pdfStaticThumbnailBar;
    }

    public final Object call() {
        int hasSecondPage;
        int firstPage;
        PdfStaticThumbnailBar pdfStaticThumbnailBar = this.thumbnailBar;
        // A second page needs secondPageView non-null and secondPage in the range 0
        // to page count − 1.
        if (pdfStaticThumbnailBar.secondPageView == null || pdfStaticThumbnailBar.secondPage == -1 || pdfStaticThumbnailBar.secondPage >=
                pdfStaticThumbnailBar.document.getPageCount()) {
            hasSecondPage = 0;
        } else {
            hasSecondPage = 1;
        }
        // With the flag set, secondPage comes first and currentPage second; otherwise the order
        // is reversed.
        if (pdfStaticThumbnailBar.secondPageFirst && hasSecondPage != 0) {
            firstPage = pdfStaticThumbnailBar.secondPage;
        } else {
            firstPage = pdfStaticThumbnailBar.currentPage;
        }
        // Chosen from the flag alone, but used only when hasSecondPage is 1. Example: currentPage
        // 3, secondPage 4, secondPageFirst true, 10 pages: currentPageView gets page 4 and
        // secondPageView page 3.
        int secondPage = pdfStaticThumbnailBar.secondPageFirst ? pdfStaticThumbnailBar.currentPage :
                pdfStaticThumbnailBar.secondPage;
        pdfStaticThumbnailBar.currentPageLoad =
                pdfStaticThumbnailBar.loadThumbnail(pdfStaticThumbnailBar.currentPageView, firstPage, false, true);
        if (hasSecondPage != 0) {
            pdfStaticThumbnailBar.secondPageLoad =
                    pdfStaticThumbnailBar.loadThumbnail(pdfStaticThumbnailBar.secondPageView, secondPage, false, true);
        }
        // The emitted object carries no data; callers learn only of completion, while the loads
        // live in currentPageLoad and secondPageLoad.
        return Observable.just(new Object());
    }
}
