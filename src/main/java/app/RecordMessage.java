/*
 * Declares a protobuf message with no fields whose one default instance is registered with zzec
 * when the class loads; zzg hands out that instance, new messages, new builders and its message
 * info.
 */
package app;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

/**
 * Protobuf message built by {@link RecordMessageBuilder}; no file names a field of it.
 */
public final class RecordMessage extends zzec<RecordMessage, RecordMessageBuilder> implements zzfm {
    static final RecordMessage defaultInstance = new RecordMessage();

    static {
        zzec.zzS(RecordMessage.class, defaultInstance);
    }

    private RecordMessage() {
    }

    @Override
    public final Object zzg(int i, Object obj, Object obj2) {
        // Cases are offset by one, so i of 1 returns the byte 1, while i of 2, like any unlisted
        // value, returns null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return zzR(defaultInstance, "", new Object[]{});
            case 3:
                return new RecordMessage();
            case 4:
                return new RecordMessageBuilder((byte) 0);
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }
}
