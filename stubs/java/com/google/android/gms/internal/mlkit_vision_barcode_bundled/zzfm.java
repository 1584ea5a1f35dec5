/*
 * Stand-in (ML Kit is not served): part of ML Kit barcode's bundled protobuf-lite runtime, written from the
 * callers of its repackaged message copies. zzfm marks a message or builder; it names no member.
 */
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

public interface zzfm {
}
