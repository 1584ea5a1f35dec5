/*
 * Stand-in (ML Kit is not served): the bundled protobuf runtime's repeated float field; zzg adds a value.
 */
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

public interface zzeh extends zzek<Float> {
    void zzg(float value);
}
