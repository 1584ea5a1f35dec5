/*
 * Each builder starts from BarcodeMessage.DEFAULT_INSTANCE, so that shared instance must already
 * exist when a builder is made.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

/**
 * Protobuf builder for {@link BarcodeMessage}.
 */
public final class BarcodeMessageBuilder extends zzdw<BarcodeMessage, BarcodeMessageBuilder> implements zzfm {
    BarcodeMessageBuilder(byte b) {
        super(BarcodeMessage.DEFAULT_INSTANCE);
    }
}
