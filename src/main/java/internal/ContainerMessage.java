/*
 * Holds one ItemMessage and a bit field whose lowest bit records that the item was set. The static
 * block registers the shared default instance with zzec when the class loads, before any message
 * is built, and zzg answers the base class's requests by number.
 */
package internal;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

/**
 * Protobuf message built by {@link ContainerMessageBuilder}: the item message it is given, marked present in the
 * bit field.
 */
public final class ContainerMessage extends zzec<ContainerMessage, ContainerMessageBuilder> implements zzfm {
    static final ContainerMessage DEFAULT_INSTANCE = new ContainerMessage();
    int bitField;
    ItemMessage item;

    static {
        zzec.zzS(ContainerMessage.class, DEFAULT_INSTANCE);
    }

    private ContainerMessage() {
    }

    /**
     * Sets the item and ORs in bit 1, so bitField reads 1 after any set, including a second one.
     */
    static void access$5100(ContainerMessage message, ItemMessage item) {
        message.item = item;
        message.bitField |= 1;
    }

    @Override
    public final Object zzg(int i, Object obj, Object obj2) {
        // Cases run on i - 1: i = 4 reaches case 3 and returns a fresh empty message, while i = 2
        // and any code above 6 return null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return zzR(DEFAULT_INSTANCE, "", new Object[]{"bitField", "item"});
            case 3:
                return new ContainerMessage();
            case 4:
                return new ContainerMessageBuilder((byte) 0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
