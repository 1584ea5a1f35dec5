/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) maker of a reader view's page from its
 * document, under the name o/ReaderTextCallable calls. The stand-in reads no document: the page is
 * an empty one.
 */
package com.pspdfkit.internal;

import com.pspdfkit.ui.PdfReaderView;

import o.LoadedDocument;

public class jl {
    public jl(LoadedDocument document, PdfReaderView readerView) {
    }

    public String a() {
        return "<html><body></body></html>";
    }
}
