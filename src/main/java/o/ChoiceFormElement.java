/*
 * Base for choice-type form elements whose selection lives on the native form control behind the
 * model's form field. The selected-index setter writes through to that control, and the binding
 * getter narrows the base binding to ChoiceFormBinding.
 */
package o;

import com.pspdfkit.internal.ik;

import java.util.ArrayList;
import java.util.List;

public abstract class ChoiceFormElement extends FormElement {
   ChoiceFormElement(ChoiceFormBinding formBinding, FormModel formModel) {
      super(formBinding, formModel);
   }

   public final void setSelectedIndexes(List<Integer> selectedIndexes) {
      ik.a((Object) selectedIndexes, "selectedIndexes");
      // An equal selection is left alone, so setting the current indexes again makes no native
      // call.
      if (selectedIndexes.equals(this.model.formField.getNativeFormControl().getSelectedIndexes())) {
         return;
      }
      // The native setter takes an ArrayList, so an ArrayList is passed as is and any other list
      // is first copied into a new one.
      if (selectedIndexes instanceof ArrayList) {
         this.model.formField.getNativeFormControl().setSelectedIndexes((ArrayList) selectedIndexes);
         return;
      }
      this.model.formField.getNativeFormControl().setSelectedIndexes(new ArrayList<>(selectedIndexes));
   }

   @Override
   public FormBinding getBinding() {
      return this.getChoiceFormBinding();
   }

   public ChoiceFormBinding getChoiceFormBinding() {
      // The cast holds because the only constructor accepts a ChoiceFormBinding and passes it to
      // the base class.
      return (ChoiceFormBinding) super.getBinding();
   }
}
