package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

/**
 * Protobuf builder for {@link DoublePairMessage} (the name its message gives it).
 */
public final class ImageTypeReaderBuilder extends zzdw<DoublePairMessage, ImageTypeReaderBuilder> implements zzfm {
    ImageTypeReaderBuilder(byte b) {
        super(DoublePairMessage.DEFAULT_INSTANCE);
    }
}
