/*
 * Focus listener that acts only when the view's new focus state differs from the controller's
 * focused flag. It then starts editing, unless the controller is focused and already has a value,
 * in which case it passes the input view to ce.c.
 */
package o;

import android.view.View;

import com.pspdfkit.internal.ce;

public final class FormFieldFocusListener implements View.OnFocusChangeListener {
   private FormFieldController controller;

   @Override
   public final void onFocusChange(View view, boolean hasFocus) {
      FormFieldController controller = this.controller;
      boolean focused = controller.focused;
      if(hasFocus != focused) {
         if(focused?!controller.hasValue():true) {
            controller.setEditing(true);
         } else {
            ce.c(controller.inputView);
         }
      }

   }

   public FormFieldFocusListener(FormFieldController controller) {
      this.controller = controller;
   }
}
