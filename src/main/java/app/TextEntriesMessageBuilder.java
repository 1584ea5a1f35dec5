package app;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

/**
 * Protobuf builder for {@link TextEntriesMessage} (its zzg hands one out; it sets no field).
 */
public final class TextEntriesMessageBuilder extends zzdw<TextEntriesMessage, TextEntriesMessageBuilder> implements zzfm {
    TextEntriesMessageBuilder(byte b) {
        super(TextEntriesMessage.defaultInstance);
    }
}
