/*
 * Stand-in for ML Kit barcode scanning's bundled internal type `zzef` (ML Kit is not served; its stand-in decodes
 * through ZXing): app/ReopenTask implements it and names no member of it.
 */
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

public interface zzef {
}
