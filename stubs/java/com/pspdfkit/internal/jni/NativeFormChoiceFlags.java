/*
 * Stand-in for the PDF renderer's (PSPDFKit, not served) choice field flags, the ones the form field
 * copies (o/EditableComboBoxField) read.
 */
package com.pspdfkit.internal.jni;

public enum NativeFormChoiceFlags {
    EDIT, DO_NOT_SPELL_CHECK
}
