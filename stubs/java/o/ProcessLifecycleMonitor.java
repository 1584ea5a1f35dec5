/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) compiled lambda of o/UploadWorkerPageCallback.onPageUpdated,
 * under the name it gives it: for each page holder, redraws the updated page (UploadWorkerPageCallback.applyPageUpdate).
 */
package o;

import com.pspdfkit.internal.je;

final class ProcessLifecycleMonitor implements je.a<UploadWorker.PageHolder> {
    private final int pageIndex;

    /** The lambda captures the document too; redrawing a page needs only its index. */
    ProcessLifecycleMonitor(PdfDocument document, int pageIndex) {
        this.pageIndex = pageIndex;
    }

    @Override
    public void apply(UploadWorker.PageHolder holder) {
        UploadWorkerPageCallback.applyPageUpdate(pageIndex, holder);
    }
}
