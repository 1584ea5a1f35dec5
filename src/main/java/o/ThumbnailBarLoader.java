package o;

import com.pspdfkit.ui.thumbnail.PdfStaticThumbnailBar;

import io.reactivex.Observable;

import java.util.concurrent.Callable;

public final class ThumbnailBarLoader implements Callable {
    private PdfStaticThumbnailBar thumbnailBar;

    public ThumbnailBarLoader(PdfStaticThumbnailBar pdfStaticThumbnailBar) {
        this.thumbnailBar = pdfStaticThumbnailBar;
    }

    /**
     * Assigns the thumbnails to fields of the bar, then returns an Observable of one placeholder
     * object.
     */
    public final Object call() {
        int hasSecondPage;
        int firstPage;
        PdfStaticThumbnailBar pdfStaticThumbnailBar = this.thumbnailBar;
        // A second page needs AudioAttributesImplBaseParcelizer non-null and read in the range 0
        // to page count − 1.
        if (pdfStaticThumbnailBar.AudioAttributesImplBaseParcelizer == null || pdfStaticThumbnailBar.read == -1 || pdfStaticThumbnailBar.read >=
                pdfStaticThumbnailBar.AudioAttributesCompatParcelizer.getPageCount()) {
            hasSecondPage = 0;
        } else {
            hasSecondPage = 1;
        }
        // With the flag set, read comes first and IconCompatParcelizer second; otherwise the order
        // is reversed.
        if (pdfStaticThumbnailBar.AudioAttributesImplApi26Parcelizer && hasSecondPage != 0) {
            firstPage = pdfStaticThumbnailBar.read;
        } else {
            firstPage = pdfStaticThumbnailBar.IconCompatParcelizer;
        }
        int secondPage = pdfStaticThumbnailBar.AudioAttributesImplApi26Parcelizer ? pdfStaticThumbnailBar.IconCompatParcelizer :
                pdfStaticThumbnailBar.read;
        pdfStaticThumbnailBar.MediaBrowserCompat$CustomActionResultReceiver =
                pdfStaticThumbnailBar.read(pdfStaticThumbnailBar.MediaBrowserCompat$ItemReceiver, firstPage, false, true);
        if (hasSecondPage != 0) {
            pdfStaticThumbnailBar.MediaBrowserCompat$SearchResultReceiver =
                    pdfStaticThumbnailBar.read(pdfStaticThumbnailBar.AudioAttributesImplBaseParcelizer, secondPage, false, true);
        }
        return Observable.just(new Object());
    }
}
