/*
 * Keeps header and footer byte values, each with a presence bit, written only through the two
 * static setters; zzg gives the default, a new message, a builder or the field names for the case
 * it is asked.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

/**
 * Protobuf message built by {@link ItemDecorationBuilder}: the header and footer options bytes, each marked present in the bit field (the settings' decoration).
 */
public final class ItemDecorationMessage extends zzec<ItemDecorationMessage, ItemDecorationBuilder> implements zzfm {
    static final ItemDecorationMessage DEFAULT_INSTANCE = new ItemDecorationMessage();
    /**
     * setHeaderOptions sets bit 1 and setFooterOptions bit 2; setting only the footer leaves 2 and
     * both leave 3, and a repeated call leaves the bits as they were because they are ORed in.
     */
    int bitField;
    zzdb headerOptions = zzdb.zzb;
    zzdb footerOptions = zzdb.zzb;
    static {
        zzec.zzS(ItemDecorationMessage.class, DEFAULT_INSTANCE);
    }

    private ItemDecorationMessage() {
    }

    static void setHeaderOptions(ItemDecorationMessage message, zzdb headerOptions) {
        message.headerOptions = headerOptions;
        message.bitField |= 1;
    }

    static void setFooterOptions(ItemDecorationMessage message, zzdb footerOptions) {
        message.footerOptions = footerOptions;
        message.bitField |= 2;
    }

    @Override
    public final Object zzg(int i, Object obj, Object obj2) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // The names follow the fields' declaration order, with the bit field first.
                return zzR(DEFAULT_INSTANCE, "", new Object[]{"bitField", "headerOptions", "footerOptions"});
            case 3:
                return new ItemDecorationMessage();
            case 4:
                return new ItemDecorationBuilder((byte) 0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
