/*
 * Keeps one shared default instance and answers the base class's numbered requests in zzg with
 * that instance, a fresh one, a new ScrollPositionMessage or the built info.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

/**
 * Protobuf message built by {@link ScrollPositionMessage}; no file names a field of it.
 */
public final class DefaultInstances extends zzec<DefaultInstances, ScrollPositionMessage> implements zzfm {
    static final DefaultInstances DEFAULT_INSTANCE = new DefaultInstances();

    static {
        // Runs once when the class loads, after DEFAULT_INSTANCE is set, because static
        // initializers run in the order they are written.
        zzec.zzS(DefaultInstances.class, DEFAULT_INSTANCE);
    }

    private DefaultInstances() {
    }

    @Override
    public final Object zzg(int i, Object obj, Object obj2) {
        // Request codes start at 1, so code 4 lands on case 3 and returns a new instance; codes
        // without a case, such as 2, return null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return zzR(DEFAULT_INSTANCE, "", new Object[0]);
            case 3:
                return new DefaultInstances();
            case 4:
                return new ScrollPositionMessage((byte) 0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
