/*
 * Holds a text string and a list of EntryMessage entries, and answers the base class's requests
 * through zzg with the same dispatch as SizeMessage, where i = 5 returns a
 * TextEntriesMessageBuilder.
 */
package app;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzek;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class TextEntriesMessage extends zzec implements zzfm {
    static final TextEntriesMessage defaultInstance = new TextEntriesMessage();
    private int bitField;
    private zzek entries = zzO();
    private String text = "";

    static {
        // The field initializer above runs before this block, since static initializers run in
        // textual order, so zzS always receives a non-null default instance.
        zzec.zzS(TextEntriesMessage.class, defaultInstance);
    }

    private TextEntriesMessage() {
    }

    @Override
    public final Object zzg(int i, Object obj, Object obj2) {
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 == 2) {
            return zzR(defaultInstance, "", new Object[]{"", "", "", EntryMessage.class});
        }
        if (i2 == 3) {
            return new TextEntriesMessage();
        }
        if (i2 == 4) {
            return new TextEntriesMessageBuilder((byte) 0);
        }
        if (i2 != 5) {
            return null;
        }
        return defaultInstance;
    }
}
