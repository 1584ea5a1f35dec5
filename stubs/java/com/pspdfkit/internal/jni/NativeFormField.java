/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) native form field: the text being edited in it.
 */
package com.pspdfkit.internal.jni;

public class NativeFormField {
    private String editingContents;

    public NativeFormField(String editingContents) {
        this.editingContents = editingContents;
    }

    public String getEditingContents() {
        return editingContents;
    }
}
