/*
 * Reading BarcodeProto.DEFAULT_INSTANCE here loads BarcodeProto's class first, so each builder
 * starts from its shared instance.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

/**
 * Protobuf builder for {@link BarcodeProto}.
 */
public final class BarcodeProtoBuilder extends zzdw<BarcodeProto, BarcodeProtoBuilder> implements zzfm {
    BarcodeProtoBuilder(byte b) {
        super(BarcodeProto.DEFAULT_INSTANCE);
    }
}
