package o;

import android.view.KeyEvent;
import android.widget.TextView;

public final class CurlInterceptor$CurlBuilder implements TextView.OnEditorActionListener {
   private FormFieldController controller;

   @Override
   public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
      FormFieldController controller = this.controller;
      boolean handled;
      // Only the "done" editor action (6) or the Enter key (66) is handled.
      if(actionId != 6 && (event == null || event.getKeyCode() != 66)) {
         handled = false;
      } else {
         if(!controller.hasValue()) {
            controller.setEditing(true);
         }

         handled = true;
      }

      return handled;
   }

   public CurlInterceptor$CurlBuilder(FormFieldController controller) {
      this.controller = controller;
   }
}
