package o;

import com.pspdfkit.signatures.Signature;
import com.pspdfkit.ui.signatures.ElectronicSignatureFragment;

import io.reactivex.functions.Action;

public final class DataMigrator implements Action {
   private ElectronicSignatureFragment.IconCompatParcelizer action;
   private boolean shouldSave;
   private Signature signature;

   @Override
   public final void run() throws Exception {
      ElectronicSignatureFragment.IconCompatParcelizer action = this.action;
      boolean shouldSave = this.shouldSave;
      Signature signature = this.signature;
      if(shouldSave) {
         action.this$0.getSignatureStorage().IconCompatParcelizer(signature);
         return;
      }
   }

   public DataMigrator(ElectronicSignatureFragment.IconCompatParcelizer action, boolean shouldSave, Signature signature) {
      this.action = action;
      this.shouldSave = shouldSave;
      this.signature = signature;
   }
}
