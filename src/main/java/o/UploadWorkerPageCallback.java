/*
 * A document listener that passes page events from a PdfDocument on to the holders of the
 * UploadWorker given at construction, using worker.holders.dispatch.
 */
package o;

final class UploadWorkerPageCallback extends DefaultDocumentListener {
    UploadWorkerPageCallback(UploadWorker uploadWorker) {
        super();
        this.worker = uploadWorker;
    }

    /**
     * A static helper that asks one holder's pager to update page i.
     */
    static void applyPageUpdate(int i, UploadWorker.PageHolder holder) {
        holder.pager.updatePage(i);
    }

    @Override
    public final void onPageChanged(PdfDocument interactions, int i) {
        // Each dispatched holder's pager takes i as its current page index.
        worker.holders.dispatch(holder -> {
            holder.pager.setCurrentPageIndex(i);
        });
    }

    @Override
    public final void onPageUpdated(PdfDocument interactions, int i) {
        // Page updates are wrapped in a ProcessLifecycleMonitor that carries both the document and
        // the index.
        worker.holders.dispatch(new ProcessLifecycleMonitor(interactions, i));
    }

    private UploadWorker worker;
}
