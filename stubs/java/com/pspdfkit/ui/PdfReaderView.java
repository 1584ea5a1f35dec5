/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) reader view, which shows a document's text as
 * a web page, with the fields o/ReaderTextCallable and o/WebViewLoader read: the document and its
 * page, once made, and the step o/PdfReaderRunnable runs (`read.c()`,
 * a step of the renderer that is not rebuilt: it does nothing). The stand-in has no document text.
 * `loadPage(webView, page)` (o/CurlInterceptor$Companion) keeps a made page and gives the task that loads
 * it into the reader's web view.
 */
package com.pspdfkit.ui;

import android.content.Context;
import android.webkit.WebView;
import android.widget.FrameLayout;

import o.LoadedDocument;

public class PdfReaderView extends FrameLayout {
    /** The document the reader shows. */
    public LoadedDocument document;
    /** The reader's page (HTML), once made; null before. */
    public String page;
    /** The web view the page shows in. */
    public WebView webView;
    /** The reader's step that o/PdfReaderRunnable runs. */
    public final Step read = new Step();

    public static final class Step {
        public void c() {
        }
    }

    public PdfReaderView(Context context) {
        super(context);
        webView = new WebView(context);
        addView(webView);
    }

    /** Keeps the page and gives the task that loads it into the web view. */
    public Object loadPage(WebView webView, String page) {
        this.page = page;
        return new o.WebViewLoader(this, webView);
    }
}
