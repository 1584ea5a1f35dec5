package com.pspdfkit.document.processor;

/**
 * Stand-in for PSPDFKit's document processing task (the PDF renderer; no registry serves it): the
 * project's print path passes one on; it changes no document.
 */
public class PdfProcessorTask {
}
