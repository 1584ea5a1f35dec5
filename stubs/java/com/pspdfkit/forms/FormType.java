/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) form field types, the ones the project's copies of its form
 * classes name.
 */
package com.pspdfkit.forms;

public enum FormType {
    UNDEFINED, TEXT, RADIOBUTTON, COMBOBOX, LISTBOX, SIGNATURE
}
