/*
 * Stand-in for the PDF renderer's (PSPDFKit, not served) native form control: it keeps the custom
 * value an editable combo box is given (o/EditableComboBoxField).
 */
package com.pspdfkit.internal.jni;

public class NativeFormControl {
    private String customValue;

    public String getCustomValue() {
        return customValue;
    }

    public void setCustomValue(String value) {
        customValue = value;
    }
}
