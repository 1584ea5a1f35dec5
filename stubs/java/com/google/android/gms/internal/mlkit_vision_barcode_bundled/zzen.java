/*
 * Stand-in (ML Kit is not served): the bundled protobuf runtime's error for bytes that are no valid message.
 */
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

import java.io.IOException;

public class zzen extends IOException {
    public zzen(String message) {
        super(message);
    }
}
