/*
 * A message with no fields: one default instance is made and registered with the base class when
 * the class loads, and zzg answers numbered requests with that instance, a new message, a new
 * builder or an empty field layout.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

/**
 * Protobuf message of {@link onSecondaryPointerUp}'s repeated field; no file names a field of it.
 */
public final class performDrag extends zzec<performDrag, performDrag.Builder> implements zzfm {
    static final performDrag DEFAULT_INSTANCE = new performDrag();

    static {
        zzec.zzS(performDrag.class, DEFAULT_INSTANCE);
    }

    private performDrag() {
    }

    /**
     * Protobuf builder for {@link performDrag}.
     */
    public static final class Builder extends zzdw<performDrag, Builder> implements zzfm {
        Builder(byte b) {
            super(DEFAULT_INSTANCE);
        }
    }

    @Override
    public final Object zzg(int i, Object obj, Object obj2) {
        // Requests start at one, so shifting down makes request 1 case 0; request 2 and any
        // unknown number return null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return zzR(DEFAULT_INSTANCE, "", new Object[0]);
            case 3:
                return new performDrag();
            case 4:
                return new Builder((byte) 0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
