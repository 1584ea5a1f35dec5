/*
 * Stand-in (ML Kit is not served): the bundled barcode model's check of an enum field's number,
 * under the name app/ThreeValueVerifier implements; zza tells whether a number is a known value.
 */
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

public interface zzeg {
    boolean zza(int value);
}
