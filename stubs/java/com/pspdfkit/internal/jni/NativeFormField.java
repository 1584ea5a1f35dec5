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

    /** The ink and stamp signatures drawn over a widget (o/HostsSanitizer): the stand-in's documents hold none. */
    public java.util.ArrayList<Integer> getOverlappingInkAndStampSignatureIds(int widgetId) {
        return new java.util.ArrayList<>();
    }
}
