package app;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

/**
 * Protobuf builder for {@link TextPairMessage} (its zzg hands one out; it sets no field).
 */
public final class TextPairMessageBuilder extends zzdw<TextPairMessage, TextPairMessageBuilder> implements zzfm {
    TextPairMessageBuilder(byte b) {
        super(TextPairMessage.defaultInstance);
    }
}
