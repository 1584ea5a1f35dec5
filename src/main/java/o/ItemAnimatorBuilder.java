/*
 * Builds an ItemAnimatorMessage on the bundled protobuf builder base, starting from the message's
 * default instance; each setter writes into the message held in zza and returns the builder so
 * calls can be chained.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

/**
 * Protobuf builder for {@link ItemAnimatorMessage}.
 */
public final class ItemAnimatorBuilder extends zzdw implements zzfm {
    private ItemAnimatorBuilder() {
        super(ItemAnimatorMessage.DEFAULT_INSTANCE);
    }

    public ItemAnimatorBuilder setEdgeEffectFactory(ViewHolderInfo viewHolderInfo) {
        // Copy the message before modifying it if it was already built
        if (zzb) {
            zzo();
            zzb = false;
        }
        // The view holder info is turned into a message with zzj before it is stored as the edge
        // effect factory.
        ItemAnimatorMessage.setEdgeEffectFactory((ItemAnimatorMessage) zza, viewHolderInfo.zzj());
        return this;
    }

    public ItemAnimatorBuilder setOptions(zzdb optionsMessageBuilder) {
        // Same guard as the other setter, so this write also goes to the message left after zzo
        // and clears zzb.
        if (zzb) {
            zzo();
            zzb = false;
        }
        ItemAnimatorMessage.setOptions((ItemAnimatorMessage) zza, optionsMessageBuilder);
        return this;
    }

    /**
     * The byte argument is unused; this does the same as the private constructor but can be called
     * within the package.
     */
    ItemAnimatorBuilder(byte b) {
        super(ItemAnimatorMessage.DEFAULT_INSTANCE);
    }
}
