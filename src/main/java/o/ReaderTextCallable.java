/*
 * Supplies a reader view's text on call. It returns the view's cached page string when that is
 * set, and otherwise computes the text with jl, built from the view's document and the view.
 */
package o;

import com.pspdfkit.internal.jl;
import com.pspdfkit.ui.PdfReaderView;

import java.util.concurrent.Callable;

public final class ReaderTextCallable implements Callable<String> {
   private PdfReaderView reader;

   @Override
   public final String call() {
      PdfReaderView reader = this.reader;
      String cachedText = reader.page;
      Object text;
      // A null cache means the text has not been computed yet; the computed text is not stored
      // back here.
      if(cachedText != null) {
         text = cachedText;
      } else {
         text = (new jl(reader.document, reader)).a();
      }

      return (String)text;
   }

   public ReaderTextCallable(PdfReaderView reader) {
      this.reader = reader;
   }
}
