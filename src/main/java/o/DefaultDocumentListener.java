/*
 * Implements every DocumentListener callback as a no-op, so a subclass can override just the
 * events it handles; the void callbacks ignore all their arguments.
 */
package o;

import android.graphics.PointF;
import android.view.MotionEvent;

public class DefaultDocumentListener implements DocumentListener {
    @Override
    public void onDocumentLoaded(PdfDocument pdfDocument) {
    }

    @Override
    public void onDocumentLoadFailed(Throwable th) {
    }

    /**
     * Returns true for every document and option set without inspecting either.
     */
    @Override
    public boolean onDocumentSave(PdfDocument pdfDocument, DocumentSaveOptions documentSaveOptions) {
        return true;
    }

    @Override
    public void onDocumentSaveCancelled(PdfDocument pdfDocument) {
    }

    @Override
    public void onDocumentSaveFailed(PdfDocument pdfDocument, Throwable th) {
    }

    @Override
    public void onDocumentSaved(PdfDocument pdfDocument) {
    }

    @Override
    public void onDocumentZoomed(PdfDocument pdfDocument, int i, float f) {
    }

    @Override
    public void onPageChanged(PdfDocument pdfDocument, int i) {
    }

    @Override
    public void onPageUpdated(PdfDocument pdfDocument, int i) {
    }

    /**
     * This handler and onDocumentClick both return false whatever page, event, point or annotation
     * they receive.
     */
    @Override
    public boolean onPageClick(PdfDocument pdfDocument, int i, MotionEvent motionEvent, PointF pointF, PageAnnotation annotation) {
        return false;
    }

    @Override
    public boolean onDocumentClick() {
        return false;
    }
}
