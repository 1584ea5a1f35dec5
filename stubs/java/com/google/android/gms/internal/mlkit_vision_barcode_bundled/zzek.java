/*
 * Stand-in (ML Kit is not served): the bundled protobuf runtime's repeated field. zzc tells whether it may still
 * be changed; a built message's lists are frozen, and a builder copies one (zzec.zzP) before it changes it.
 */
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

import java.util.List;

public interface zzek<E> extends List<E> {
    boolean zzc();

    void freeze();
}
