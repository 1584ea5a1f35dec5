/*
 * Stand-in (ML Kit is not served): the bundled protobuf runtime's repeated int field.
 */
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

public interface zzei extends zzek<Integer> {
}
