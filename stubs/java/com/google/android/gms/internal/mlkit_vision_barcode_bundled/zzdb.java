/*
 * Stand-in (ML Kit is not served): the bundled protobuf runtime's immutable byte string; zzb is the empty one.
 */
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

import java.util.Arrays;

public final class zzdb {
    public static final zzdb zzb = new zzdb(new byte[0]);

    private final byte[] bytes;

    zzdb(byte[] bytes) {
        this.bytes = bytes;
    }

    int size() {
        return bytes.length;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof zzdb && Arrays.equals(bytes, ((zzdb) other).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
