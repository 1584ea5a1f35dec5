package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

/**
 * Protobuf message that {@link BarcodeProto} holds in its {@code pointerUpHandler} field; no file names a field
 * of it or a builder.
 */
public final class PointerUpHandler extends zzec implements zzfm {
    static final PointerUpHandler DEFAULT_INSTANCE = new PointerUpHandler();

    static {
        zzec.zzS(PointerUpHandler.class, DEFAULT_INSTANCE);
    }

    private PointerUpHandler() {
    }

    @Override
    public final Object zzg(int i, Object obj, Object obj2) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return zzR(DEFAULT_INSTANCE, "", new Object[]{});
            case 3:
                return new PointerUpHandler();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
