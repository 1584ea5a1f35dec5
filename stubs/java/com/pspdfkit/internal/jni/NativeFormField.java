/*
 * Stand-in for the PDF renderer's (PSPDFKit, not served) native form field handle, as the form field
 * copies (o/ListFormField, o/FormFieldList, o/EditableComboBoxField) take it; no native document exists
 * here, so a field has no choice flags until it is given some, and one control.
 */
package com.pspdfkit.internal.jni;

import java.util.EnumSet;

public class NativeFormField {
    private final EnumSet<NativeFormChoiceFlags> choiceFlags = EnumSet.noneOf(NativeFormChoiceFlags.class);
    private final NativeFormControl control = new NativeFormControl();

    public EnumSet<NativeFormChoiceFlags> getChoiceFlags() {
        return choiceFlags;
    }

    public NativeFormControl getNativeFormControl() {
        return control;
    }
}
