/*
 * A protobuf message whose message info is empty, built by ScanResultBuilder; its one shared
 * default instance is registered with zzec when the class loads.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

/**
 * Protobuf message built by {@link ScanResultBuilder}; no file names a field of it.
 */
public final class ScanResult extends zzec<ScanResult, ScanResultBuilder> implements zzfm {
    static final ScanResult DEFAULT_INSTANCE = new ScanResult();

    static {
        zzec.zzS(ScanResult.class, DEFAULT_INSTANCE);
    }

    private ScanResult() {
    }

    @Override
    public final Object zzg(int i, Object obj, Object obj2) {
        // Codes are shifted down by one, so for example i = 4 reaches case 3 and gives a fresh
        // empty message; unhandled codes give null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return zzR(DEFAULT_INSTANCE, "", new Object[]{});
            case 3:
                return new ScanResult();
            case 4:
                return new ScanResultBuilder((byte) 0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
