/*
 * A list field that keeps its index and native field in the base class and only narrows the
 * element type that getFields returns.
 */
package o;

import com.pspdfkit.internal.jni.NativeFormField;

import java.util.List;

public final class Credentials extends FormFieldListBase {
   Credentials(int index, NativeFormField nativeField) {
      super(index, nativeField);
   }

   @Override
   public final List<? extends getRumApplicationId> getFields() {
      return (List<? extends getRumApplicationId>) super.getFields();
   }
}
