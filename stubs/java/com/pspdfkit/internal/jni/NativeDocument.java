/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) native document, as o/CheckpointSaver calls it.
 * No document is open, so a checkpoint saves nothing and reports so.
 */
package com.pspdfkit.internal.jni;

public class NativeDocument {
    public boolean saveCheckpoint(String path) {
        return false;
    }
}
