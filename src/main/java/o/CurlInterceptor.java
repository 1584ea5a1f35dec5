/*
 * Click listener that starts editing in the form field controller when the field is not focused,
 * or when it is focused but has no value; otherwise the click does nothing.
 */
package o;

import android.view.View;

public final class CurlInterceptor implements View.OnClickListener {
   private FormFieldController controller;

   @Override
   public final void onClick(View view) {
      FormFieldController controller = this.controller;
      if(controller.focused?!controller.hasValue():true) {
         controller.setEditing(true);
      }

   }

   public CurlInterceptor(FormFieldController controller) {
      this.controller = controller;
   }
}
