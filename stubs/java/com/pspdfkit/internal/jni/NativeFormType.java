/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) native form field type, as o/FormFieldWrapper reads it; the
 * names of the public form types.
 */
package com.pspdfkit.internal.jni;

public enum NativeFormType {
    UNDEFINED, TEXT, RADIOBUTTON, COMBOBOX, LISTBOX, SIGNATURE
}
