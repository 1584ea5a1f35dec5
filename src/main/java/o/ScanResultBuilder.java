/*
 * Adds no setters of its own: both constructors start the base builder from ScanResult's default
 * instance, and the package-visible one ignores its byte argument.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

/**
 * Protobuf builder for {@link ScanResult}.
 */
public final class ScanResultBuilder extends zzdw implements zzfm {
    private ScanResultBuilder() {
        super(ScanResult.DEFAULT_INSTANCE);
    }

    ScanResultBuilder(byte b) {
        super(ScanResult.DEFAULT_INSTANCE);
    }
}
