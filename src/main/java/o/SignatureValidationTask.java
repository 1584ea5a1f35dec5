/*
 * Validates a digital signature with the native validator and reports whether the document changed
 * after signing. The native check runs first. The modification flag then comes from comparing the
 * end of the signature's byte range with the length of its document source.
 */
package o;

import com.pspdfkit.internal.jni.NativeDocumentSignatureValidator;
import com.pspdfkit.internal.jni.NativeSignatureValidationResult;
import com.pspdfkit.internal.l9;
import com.pspdfkit.internal.ld;
import com.pspdfkit.internal.uf;
import com.pspdfkit.signatures.DigitalSignatureInfo;
import com.pspdfkit.signatures.DigitalSignatureValidationResult;

import java.util.List;
import java.util.concurrent.Callable;

public final class SignatureValidationTask implements Callable<DigitalSignatureValidationResult> {
   private DigitalSignatureInfo info;

   @Override
   public final DigitalSignatureValidationResult call() {
      DigitalSignatureInfo info = this.info;
      NativeSignatureValidationResult result = NativeDocumentSignatureValidator.create(info.MediaBrowserCompat$ItemReceiver).verifyDocument(uf.s().e());
      List<Long> byteRange = info.write;
      boolean modified;
      // The flag needs a byte range of at least four entries, in the PDF form of start, length,
      // start, length. A null or shorter range, or a source index past the list, reports the
      // document as unmodified.
      if(byteRange != null && byteRange.size() >= 4) {
         ld document = info.read;
         int sourceIndex = info.RemoteActionCompatParcelizer;
         if(sourceIndex < document.getDocumentSources().size()) {
            long sourceLength = l9.a(document.getDocumentSources().get(sourceIndex));
            // Example: the range [0, 840, 960, 240] ends at 1200, so a source of 1200 bytes counts
            // as unmodified and one of 1500 bytes counts as modified.
            long rangeOffset = byteRange.get(2).longValue();
            // The signed range must end exactly at the end of the document source.
            modified = rangeOffset + byteRange.get(3).longValue() != sourceLength;
            return new DigitalSignatureValidationResult(result, modified);
         }
      }

      modified = false;
      return new DigitalSignatureValidationResult(result, modified);
   }

   public SignatureValidationTask(DigitalSignatureInfo info) {
      this.info = info;
   }
}
