/*
 * Message type with two text fields that start empty and one shared default instance. zzg
 * dispatches on a selector, returning that instance, a new instance, a builder or a memoized byte.
 */
package app;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class TextPairMessage extends zzec implements zzfm {
    static final TextPairMessage defaultInstance;
    private int flags;
    public String firstText;
    private byte memoizedIsInitialized;
    public String secondText;

    private TextPairMessage() {
        this.memoizedIsInitialized = (byte) 2;
        this.firstText = "";
        this.secondText = "";
    }

    @Override // com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec
    public final Object zzg(int i, Object obj, Object obj2) {
        // The selector is shifted down by one. Example: i = 1 reads the memoized byte, and i = 6
        // returns defaultInstance.
        switch (i - 1) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 1:
            // Any selector outside 1 to 6 also lands here and stores 0 when obj is null, otherwise
            // 1.
            default:
                this.memoizedIsInitialized = (byte) (obj == null ? 0 : 1);
                return null;
            case 2:
                Object[] objArr = {"", "", ""};
                return zzR(defaultInstance, "", objArr);
            case 3:
                return new TextPairMessage();
            case 4:
                return new TextPairMessageBuilder((byte) 0);
            case 5:
                return defaultInstance;
        }
    }

    static {
        // Runs once at class load, so defaultInstance is set and passed to zzec.zzS before zzg,
        // getDefaultInstance or any builder uses it.
        TextPairMessage message = new TextPairMessage();
        defaultInstance = message;
        zzec.zzS(TextPairMessage.class, message);
    }

    public static TextPairMessage getDefaultInstance() {
        return defaultInstance;
    }
}
