/*
 * Builder-style zzdw subclass over BarcodeOptions that always starts from
 * BarcodeOptions.DEFAULT_INSTANCE.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class BarcodeDetectorOptions extends zzdw<BarcodeOptions, BarcodeDetectorOptions> implements zzfm {
    private BarcodeDetectorOptions() {
        super(BarcodeOptions.DEFAULT_INSTANCE);
    }

    /**
     * Ignores the byte and only exposes the private constructor within the package.
     */
    BarcodeDetectorOptions(byte b) {
        this();
    }
}
