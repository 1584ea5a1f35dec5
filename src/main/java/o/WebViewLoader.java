/*
 * Pending task that installs a client built from the reader view and then loads the reader's page
 * markup as HTML.
 */
package o;

import android.webkit.WebView;

import com.pspdfkit.ui.PdfReaderView;
import com.pspdfkit.ui.PdfReaderView$2;

public final class WebViewLoader implements PendingTask {
    private PdfReaderView readerView;
    private WebView webView;

    public WebViewLoader(PdfReaderView pdfReaderView, WebView webView) {
        this.readerView = pdfReaderView;
        this.webView = webView;
    }

    @Override
    public final void run() {
        PdfReaderView pdfReaderView = this.readerView;
        WebView webView = this.webView;
        // Set before loading so that this load already goes through the new client.
        webView.setWebViewClient(new PdfReaderView$2(pdfReaderView));
        webView.loadDataWithBaseURL(null, pdfReaderView.page, "text/html", null, null);
    }
}
