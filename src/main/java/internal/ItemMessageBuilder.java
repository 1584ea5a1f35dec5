/*
 * Builder that starts from ItemMessage.DEFAULT_INSTANCE; its byte argument is ignored.
 */
package internal;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

/**
 * Protobuf builder for {@link ItemMessage}.
 */
public final class ItemMessageBuilder extends zzdw<ItemMessage, ItemMessageBuilder> implements zzfm {
    ItemMessageBuilder(byte b) {
        super(ItemMessage.DEFAULT_INSTANCE);
    }
}
