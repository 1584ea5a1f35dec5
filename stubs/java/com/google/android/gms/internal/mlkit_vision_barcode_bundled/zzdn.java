/*
 * Stand-in (ML Kit is not served): the bundled protobuf runtime's extension registry, handed to a parse. The
 * message copies declare no extensions, so it holds none.
 */
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

public class zzdn {
}
