/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) web client of its reader view, under the name
 * o/WebViewLoader gives it; it keeps the reader view and leaves the page loading to the WebView.
 */
package com.pspdfkit.ui;

import android.webkit.WebViewClient;

public class PdfReaderView$2 extends WebViewClient {
    private final PdfReaderView readerView;

    public PdfReaderView$2(PdfReaderView readerView) {
        this.readerView = readerView;
    }
}
