/*
 * Stand-in: PSPDFKit's document listener (the PDF renderer, not served) under the name
 * o/DefaultDocumentListener implements: the callbacks that it overrides.
 */
package o;

import android.graphics.PointF;
import android.view.MotionEvent;

public interface DocumentListener {
    void onDocumentLoaded(PdfDocument document);

    void onDocumentLoadFailed(Throwable error);

    boolean onDocumentSave(PdfDocument document, DocumentSaveOptions options);

    void onDocumentSaveCancelled(PdfDocument document);

    void onDocumentSaveFailed(PdfDocument document, Throwable error);

    void onDocumentSaved(PdfDocument document);

    void onDocumentZoomed(PdfDocument document, int pageIndex, float zoom);

    void onPageChanged(PdfDocument document, int pageIndex);

    void onPageUpdated(PdfDocument document, int pageIndex);

    boolean onPageClick(PdfDocument document, int pageIndex, MotionEvent event, PointF point, PageAnnotation annotation);

    boolean onDocumentClick();
}
