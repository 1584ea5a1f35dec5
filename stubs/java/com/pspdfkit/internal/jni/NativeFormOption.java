/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) native choice-field option, the value and label
 * o/FormOptionItem reads.
 */
package com.pspdfkit.internal.jni;

public final class NativeFormOption {
    private final String value;
    private final String label;

    public NativeFormOption(String value, String label) {
        this.value = value;
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }
}
