package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

/**
 * Protobuf builder for {@link onSecondaryPointerUp} (its zzg hands one out; it sets no field).
 */
public final class isDecorView extends zzdw<onSecondaryPointerUp, isDecorView> implements zzfm {
    isDecorView(byte b) {
        super(onSecondaryPointerUp.DEFAULT_INSTANCE);
    }
}
