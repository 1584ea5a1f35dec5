/*
 * A message type with no fields. It registers its default instance with zzec when the class loads
 * and answers zzg requests by number, so its message info gets an empty field-name array.
 */
package internal;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

/**
 * Protobuf message built by {@link ItemMessageBuilder}, the item a {@link ContainerMessage} holds; no file names a
 * field of it.
 */
public final class ItemMessage extends zzec<ItemMessage, ItemMessageBuilder> implements zzfm {
    static final ItemMessage DEFAULT_INSTANCE = new ItemMessage();

    static {
        zzec.zzS(ItemMessage.class, DEFAULT_INSTANCE);
    }

    private ItemMessage() {
    }

    @Override
    public final Object zzg(int i, Object obj, Object obj2) {
        // Same numbering as in ContainerMessage: i = 6 reaches case 5 and returns the shared
        // default instance, and unknown codes give null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return zzR(DEFAULT_INSTANCE, "", new Object[]{});
            case 3:
                return new ItemMessage();
            case 4:
                return new ItemMessageBuilder((byte) 0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
