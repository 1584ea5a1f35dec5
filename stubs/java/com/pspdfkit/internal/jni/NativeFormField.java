/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) native form field, as the form field copies take it
 * (o/Credentials$Companion, o/ListFormField, o/FormFieldList, o/EditableComboBoxField): the text being
 * edited in it, its choice flags (none until it is given some: no native document exists here) and its
 * control.
 */
package com.pspdfkit.internal.jni;

import java.util.EnumSet;

public class NativeFormField {
    private String editingContents;
    private final EnumSet<NativeFormChoiceFlags> choiceFlags = EnumSet.noneOf(NativeFormChoiceFlags.class);
    private final NativeFormControl control = new NativeFormControl();

    public NativeFormField(String editingContents) {
        this.editingContents = editingContents;
    }

    public String getEditingContents() {
        return editingContents;
    }

    public EnumSet<NativeFormChoiceFlags> getChoiceFlags() {
        return choiceFlags;
    }

    public NativeFormControl getNativeFormControl() {
        return control;
    }
}
