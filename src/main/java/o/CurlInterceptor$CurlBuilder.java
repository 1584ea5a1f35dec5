/*
 * Editor action listener for a form field input. On Done or Enter it starts editing in the
 * controller unless the controller already has a value.
 */
package o;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class CurlInterceptor$CurlBuilder implements TextView.OnEditorActionListener {
   private FormFieldController controller;

   @Override
   public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
      FormFieldController controller = this.controller;
      boolean handled;
      // Only the "done" editor action or the Enter key is handled.
      if(actionId != EditorInfo.IME_ACTION_DONE && (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
         handled = false;
      } else {
         // The event is reported as handled even when the field already has a value, so the text
         // view skips its default action for Done or Enter.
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
