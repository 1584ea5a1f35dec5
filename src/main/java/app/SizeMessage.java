/*
 * Holds a width, a height and two float lists, with bitField marking which of width and height
 * were set; instances come from SizeMessageBuilder, starting from a shared default instance that
 * the static block registers with zzec.
 */
package app;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class SizeMessage extends zzec implements zzfm {
    static final SizeMessage defaultInstance;
    int bitField;
    int width;
    int height;
    private int reserved1;
    private int reserved2;
    zzeh scaleXList = zzL();
    zzeh scaleYList = zzL();

    static {
        SizeMessage sizeMessage = new SizeMessage();
        defaultInstance = sizeMessage;
        zzec.zzS(SizeMessage.class, sizeMessage);
    }

    private SizeMessage() {
    }

    public static SizeMessageBuilder newBuilder() {
        return (SizeMessageBuilder) defaultInstance.zzF();
    }

    /**
     * Dispatches on i minus one: 0 yields 1, 2 yields what zzR builds from the default instance
     * and an argument array, 3 a new empty message, 4 a new builder, 5 the default instance, and
     * any other value null; for example, i = 5 gives a builder.
     */
    @Override
    public final Object zzg(int i, Object obj, Object obj2) {
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 == 2) {
            return zzR(defaultInstance, "", new Object[]{"", "", "", "", "", "", ""});
        }
        if (i2 == 3) {
            return new SizeMessage();
        }
        if (i2 == 4) {
            return new SizeMessageBuilder((byte) 0);
        }
        if (i2 != 5) {
            return null;
        }
        return defaultInstance;
    }
}
