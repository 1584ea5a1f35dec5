/*
 * Callback that sets a stored outline provider on the outline view of the holder it receives, then
 * hands OutlineHolder::refresh to the worker's outlineHolders.a.
 */
package app;

import com.pspdfkit.internal.je;

public final class ApplyOutlineProvider implements je.a {
    private UploadWorker.OutlineProvider outlineProvider;
    private UploadWorker worker;

    public ApplyOutlineProvider(UploadWorker uploadWorker, UploadWorker.OutlineProvider outlineProvider) {
        this.worker = uploadWorker;
        this.outlineProvider = outlineProvider;
    }

    @Override
    public final void apply(Object instance) {
        ((UploadWorker.OutlineHolder) instance).outlineView.setDocumentOutlineProvider(this.outlineProvider);
        this.worker.outlineHolders.a(UploadWorker.OutlineHolder::refresh);
    }
}
