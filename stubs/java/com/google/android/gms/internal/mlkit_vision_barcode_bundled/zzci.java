/*
 * Stand-in (ML Kit is not served): a message type of the bundled protobuf runtime that the message copies name as
 * a field or repeated-field type only; no member of it is called.
 */
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

public final class zzci {
    private zzci() {
    }
}
