/*
 * Function adapter that casts its input to String and passes it, together with the stored reader
 * view's webView, to that view's loadPage, then returns the result.
 */
package o;

import com.pspdfkit.ui.PdfReaderView;

public final class CurlInterceptor$Companion implements ObjectFunction {
   private PdfReaderView readerView;

   @Override
   public final Object apply(Object input) {
      PdfReaderView view = this.readerView;
      return view.loadPage(view.webView, (String)input);
   }

   public CurlInterceptor$Companion(PdfReaderView readerView) {
      this.readerView = readerView;
   }
}
