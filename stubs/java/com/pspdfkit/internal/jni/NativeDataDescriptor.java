/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) native descriptor of a source document's data, as
 * o.ContentSource hands it to a processing step; it names the document's file.
 */
package com.pspdfkit.internal.jni;

public final class NativeDataDescriptor {
    public final String filePath;

    public NativeDataDescriptor(String filePath) {
        this.filePath = filePath;
    }
}
