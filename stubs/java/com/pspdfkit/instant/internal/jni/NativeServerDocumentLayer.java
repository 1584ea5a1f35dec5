/*
 * Stand-in: the PDF renderer's sync service (PSPDFKit Instant, not served) native layer of a document kept on
 * a server, as o/KeyedCache hands it on. No server document is opened here.
 */
package com.pspdfkit.instant.internal.jni;

public class NativeServerDocumentLayer {
}
