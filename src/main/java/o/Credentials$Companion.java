/*
 * Exposes a text form field on top of FormFieldBase. The type is fixed to TEXT, and each property
 * is read fresh from the text flags of the field kept in the holder, so nothing is cached here.
 */
package o;

import com.pspdfkit.forms.FormType;
import com.pspdfkit.internal.jni.NativeFormTextFlags;

public class Credentials$Companion extends FormFieldBase {
   Credentials$Companion(FormFieldHolder holder, FormFieldState state) {
      super(holder, state);
   }

   @Override
   public final FormType getFormType() {
      return FormType.TEXT;
   }

   /**
    * Scrolling and spell checking are stored as opt-out flags, so these two methods negate the
    * flag test: a field with no flags is scrollable and spell-checked.
    */
   public final boolean isScrollable() {
      return !this.getTypedHolder().field.getTextFlags().contains(NativeFormTextFlags.DO_NOT_SCROLL);
   }

   public final boolean isSpellCheckEnabled() {
      return !this.getTypedHolder().field.getTextFlags().contains(NativeFormTextFlags.DO_NOT_SPELL_CHECK);
   }

   public final boolean isMultiLine() {
      return this.getTypedHolder().field.getTextFlags().contains(NativeFormTextFlags.MULTI_LINE);
   }

   public final boolean isPassword() {
      return this.getTypedHolder().field.getTextFlags().contains(NativeFormTextFlags.PASSWORD);
   }

   public final String getContents() {
      return this.getTypedHolder().field.getNativeFormField().getEditingContents();
   }

   public final FormFieldHolder getTypedHolder() {
      return super.getHolder();
   }
}
