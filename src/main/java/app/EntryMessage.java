/*
 * Defines an empty message type on the bundled barcode library's message base, whose class loading
 * registers one shared default instance with the base class; zzg answers the base class's requests
 * by number.
 */
package app;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

/**
 * Protobuf message of {@link TextEntriesMessage}'s repeated entries; no file names a field of it.
 */
public final class EntryMessage extends zzec<EntryMessage, EntryMessage.Builder> implements zzfm {
    /**
     * The single shared default instance: each Builder starts from it, and zzg returns it for i =
     * 6.
     */
    static final EntryMessage DEFAULT_INSTANCE = new EntryMessage();

    static {
        // The registration passes DEFAULT_INSTANCE, so it must come after that field is set, which
        // the order of static initialisation here ensures.
        zzec.zzS(EntryMessage.class, DEFAULT_INSTANCE);
    }

    private EntryMessage() {
    }

    /**
     * Protobuf builder for {@link EntryMessage}.
     */
    public static final class Builder extends zzdw<EntryMessage, Builder> implements zzfm {
        Builder(byte b) {
            super(DEFAULT_INSTANCE);
        }
    }

    @Override
    public final Object zzg(int i, Object obj, Object obj2) {
        // Request numbers are shifted by one: i = 1 gives case 0 and the byte 1, while i = 2 and
        // any i above 6 reach the default and return null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return zzR(DEFAULT_INSTANCE, "", new Object[0]);
            case 3:
                return new EntryMessage();
            case 4:
                return new Builder((byte) 0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
