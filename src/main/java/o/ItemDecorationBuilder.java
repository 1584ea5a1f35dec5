/*
 * Builds an ItemDecorationMessage on the bundled protobuf builder base, starting from its default
 * instance; the header and footer setters each write into the message held in zza and return the
 * builder so calls can be chained.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

/**
 * Protobuf builder for {@link ItemDecorationMessage}.
 */
public final class ItemDecorationBuilder extends zzdw implements zzfm {

    private ItemDecorationBuilder() {
        super(ItemDecorationMessage.DEFAULT_INSTANCE);
    }

    public ItemDecorationBuilder setHeaderOptions(zzdb viewHolderOptionsMessage) {
        // Copy the message before modifying it if it was already built
        if (zzb) {
            zzo();
            zzb = false;
        }
        ItemDecorationMessage.setHeaderOptions((ItemDecorationMessage) zza, viewHolderOptionsMessage);
        return this;
    }

    public ItemDecorationBuilder setFooterOptions(zzdb viewHolderOptionsMessage) {
        // The footer setter repeats the header's guard, so when zzb is set, zzo runs and the flag
        // is cleared before this write.
        if (zzb) {
            zzo();
            zzb = false;
        }
        ItemDecorationMessage.setFooterOptions((ItemDecorationMessage) zza, viewHolderOptionsMessage);
        return this;
    }

    /**
     * The byte argument is unused; this matches the private constructor but can be called within
     * the package.
     */
    ItemDecorationBuilder(byte b) {
        super(ItemDecorationMessage.DEFAULT_INSTANCE);
    }
}
