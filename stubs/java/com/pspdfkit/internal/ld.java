/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) open document, under the name o/DocumentCaster
 * casts to, with its native document (`i()`) that o/CheckpointSaver saves a checkpoint of. The
 * stand-in opens no document: its native document keeps nothing.
 */
package com.pspdfkit.internal;

import com.pspdfkit.internal.jni.NativeDocument;

public class ld {
    private final NativeDocument nativeDocument = new NativeDocument();

    public NativeDocument i() {
        return nativeDocument;
    }

    private final java.util.List<o.DocumentSource> documentSources = new java.util.ArrayList<>();

    /** The sources the document was opened from (o/SignatureValidationTask). */
    public java.util.List<o.DocumentSource> getDocumentSources() {
        return documentSources;
    }
}
