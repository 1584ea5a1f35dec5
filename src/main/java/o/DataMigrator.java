/*
 * Deferred action that adds the stored signature to the signature storage of the listener's outer
 * fragment. It does so only if the shouldSave flag given at construction was true; otherwise run
 * does nothing.
 */
package o;

import com.pspdfkit.signatures.Signature;
import com.pspdfkit.ui.signatures.ElectronicSignatureFragment;

import io.reactivex.functions.Action;

public final class DataMigrator implements Action {
   private ElectronicSignatureFragment.SignaturePickedListener action;
   private boolean shouldSave;
   private Signature signature;

   @Override
   public final void run() throws Exception {
      ElectronicSignatureFragment.SignaturePickedListener action = this.action;
      boolean shouldSave = this.shouldSave;
      Signature signature = this.signature;
      if(shouldSave) {
         // The storage is looked up when the action runs, not when it is built.
         action.this$0.getSignatureStorage().addSignature(signature);
         return;
      }
   }

   public DataMigrator(ElectronicSignatureFragment.SignaturePickedListener action, boolean shouldSave, Signature signature) {
      this.action = action;
      this.shouldSave = shouldSave;
      this.signature = signature;
   }
}
