/*
 * A message type whose class, once loaded, hands its one shared default instance to zzS. Its zzg
 * answers the library's numbered requests with a byte, info, new instances, a builder or that
 * shared instance.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

/**
 * Protobuf message of {@link BarcodeMessage}'s repeated entry field; no file names a field of it.
 */
public final class BarcodeMessageEntry extends zzec<BarcodeMessageEntry, BarcodeMessageEntry.Builder> implements zzfm {
    static final BarcodeMessageEntry DEFAULT_INSTANCE = new BarcodeMessageEntry();

    static {
        zzec.zzS(BarcodeMessageEntry.class, DEFAULT_INSTANCE);
    }

    private BarcodeMessageEntry() {
    }

    @Override
    public final Object zzg(int i, Object obj, Object obj2) {
        // Shifts the request number to zero-based cases. Request 1 gives the byte 1, 3 the zzR
        // result for the default instance, 4 a new message, 5 a new builder and 6 the shared
        // instance; 2 and any other number give null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return zzR(DEFAULT_INSTANCE, "", new Object[]{});
            case 3:
                return new BarcodeMessageEntry();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    /** Protobuf builder for {@link BarcodeMessageEntry}. */
    public static final class Builder extends zzdw<BarcodeMessageEntry, Builder> implements zzfm {
        Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
