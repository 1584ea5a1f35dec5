/*
 * Holds a nested message and a byte value, each with a presence bit; the static setters store a
 * value and set its bit, and zzg answers by case number with the shared default, a new message, a
 * builder or the field names.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

/**
 * Protobuf message built by {@link ItemAnimatorBuilder}: the edge effect factory's view holder info and the options bytes, each marked present in the bit field (the settings' animator).
 */
public final class ItemAnimatorMessage extends zzec<ItemAnimatorMessage, ItemAnimatorBuilder> implements zzfm {
    static final ItemAnimatorMessage DEFAULT_INSTANCE = new ItemAnimatorMessage();
    /**
     * Bit 1 marks edgeEffectFactory and bit 2 marks options; after both setters run it is 3.
     */
    int bitField;
    ViewHolderInfoMessage edgeEffectFactory;
    zzdb options = zzdb.zzb;
    static {
        zzec.zzS(ItemAnimatorMessage.class, DEFAULT_INSTANCE);
    }

    private ItemAnimatorMessage() {
    }

    static void setEdgeEffectFactory(ItemAnimatorMessage message, ViewHolderInfoMessage edgeEffectFactory) {
        message.edgeEffectFactory = edgeEffectFactory;
        message.bitField |= 1;
    }

    static void setOptions(ItemAnimatorMessage message, zzdb options) {
        message.options = options;
        message.bitField |= 2;
    }

    @Override
    public final Object zzg(int i, Object obj, Object obj2) {
        // The case is the argument minus one: 0 gives the byte 1, 2 the field names in declaration
        // order, 3 a new empty message, 4 a builder, 5 the shared default; 1 and anything else
        // give null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return zzR(DEFAULT_INSTANCE, "", new Object[]{"bitField", "edgeEffectFactory", "options"});
            case 3:
                return new ItemAnimatorMessage();
            case 4:
                return new ItemAnimatorBuilder((byte) 0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
