package com.pspdfkit.document.processor;

import com.pspdfkit.internal.jni.NativeProcessorConfiguration;

/**
 * Stand-in for PSPDFKit's document processing task (the PDF renderer; no registry serves it): the
 * project's print path passes one on; it changes no document.
 */
public class PdfProcessorTask {
    /** One step of a task on the native configuration (o/PageColorTask). */
    public interface ConfigurationStep {
        NativeProcessorConfiguration apply(NativeProcessorConfiguration configuration);
    }

    /** Readies the configuration for a step on a page; the stand-in has no document, so nothing to ready. */
    public static void write(NativeProcessorConfiguration configuration, int pageIndex) {
    }
}
