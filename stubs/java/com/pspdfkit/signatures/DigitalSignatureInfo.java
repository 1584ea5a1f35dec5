/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) digital signature of a document, with the field names
 * o/SignatureValidationTask reads: the native signature, the signed byte range (offset/length pairs), the document
 * and the index of the document source the signature covers.
 */
package com.pspdfkit.signatures;

import com.pspdfkit.internal.ld;

import java.util.List;

public class DigitalSignatureInfo {
    public final Object MediaBrowserCompat$ItemReceiver;
    public final List<Long> write;
    public final ld read;
    public final int RemoteActionCompatParcelizer;
    /** The signature's contents (o/HostsSanitizer): none until a signature is read. */
    public byte[] IconCompatParcelizer;

    public DigitalSignatureInfo(Object signature, List<Long> byteRange, ld document, int sourceIndex) {
        this.MediaBrowserCompat$ItemReceiver = signature;
        this.write = byteRange;
        this.read = document;
        this.RemoteActionCompatParcelizer = sourceIndex;
    }
}
