/*
 * Holds one shared default instance, registered as the class loads, and answers the base class's
 * numbered requests in zzg. The answer is that instance, a new one, a new ImageTypeReaderBuilder,
 * the built info or the stored initialized flag.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

// ML Kit's bundled message of two doubles; the first commit named it ImageTypeReader, the name of the built o.ImageTypeReader.
public final class DoublePairMessage extends zzec
    implements zzfm {
    static final DoublePairMessage DEFAULT_INSTANCE = new DoublePairMessage();
    /**
     * Starts at 2, neither 0 nor 1; case 0 returns it as stored until a request without its own
     * case overwrites it.
     */
    private byte memoizedIsInitialized = 2;

    private int bitField0_;
    public double valueA_;
    public double valueB_;

    static {
        zzec.zzS(DoublePairMessage.class, DEFAULT_INSTANCE);
    }

    private DoublePairMessage() {
    }

    public static DoublePairMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object zzg(int i, Object obj, Object obj2) {
        // Codes start at 1, so code 5 lands on case 4 and returns a new builder.
        switch (i - 1) {
            case 0:
                return memoizedIsInitialized;
            case 2:
                Object[] objArr = {"", "", ""};
                return zzR(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new DoublePairMessage();
            case 4:
                return new ImageTypeReaderBuilder((byte) 0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // Every code without a case, such as 2, stores 1 when obj is non-null and 0 when
                // it is null, then returns null.
                this.memoizedIsInitialized = obj == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }
}
