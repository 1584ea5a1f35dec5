/*
 * Binds a view set to a document: apply stores the captured document on the set, then gives every
 * view in it the document (cast to ld) and the captured configuration and registers the worker as
 * its hide listener. Finally it passes ViewSet::update to the worker's listeners. The constructor
 * only captures the three values, and apply reads them each time it runs.
 */
package o;

import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.internal.di;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.je;
import com.pspdfkit.internal.ld;

public final class AnnotationSetupConsumer implements je.a {

    private UploadWorker worker;

    private DocumentSource source;

    private PdfConfiguration configuration;

    @Override // com.pspdfkit.internal.je.a
    public final void apply(Object obj) {
        final UploadWorker uploadWorker = this.worker;
        DocumentSource documentSource = this.source;
        final UploadWorker.ViewSet annotationSetupConsumer = (UploadWorker.ViewSet) obj;
        ik.a(uploadWorker, "onHideListener");
        annotationSetupConsumer.document = documentSource;
        for (di diVar : annotationSetupConsumer.views) {
            // The cast to ld throws ClassCastException if the source is not an ld, so a set can
            // fail with some views already bound.
            diVar.a((ld) documentSource, this.configuration);
            diVar.setOnHideListener(uploadWorker);
        }
        uploadWorker.listeners.a(UploadWorker.ViewSet::update);
    }

    public AnnotationSetupConsumer(UploadWorker uploadWorker, DocumentSource documentSource, PdfConfiguration pdfConfiguration) {
        this.worker = uploadWorker;
        this.source = documentSource;
        this.configuration = pdfConfiguration;
    }
}
