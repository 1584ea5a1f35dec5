/*
 * Message class on the ML Kit bundled lite runtime, holding a version number and label and content
 * strings. It has one shared default instance, which is created and registered with zzS when the
 * class loads.
 */
package o;

import app.ThreeValueVerifier;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class BarcodeOptions extends zzec implements zzfm {
    static final BarcodeOptions DEFAULT_INSTANCE;
    private int bitField;
    public int version;
    private boolean initialized;
    /**
     * Starts at 2; the default branch of zzg overwrites it with 0 or 1.
     */
    private byte memoizedIsInitialized = 2;
    public String label = "";

    public String content = "";

    private BarcodeOptions() {
    }

    @Override // com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec
    public final Object zzg(int i, Object obj, Object obj2) {
        // zzg dispatches on the code minus one. Code 1 returns the cached flag, 3 the zzR result
        // built from the default instance, 4 a new empty message, 5 a new BarcodeDetectorOptions
        // and 6 the default instance. Any other code, including 2, sets the flag to 1 when obj is
        // non-null and to 0 otherwise, then returns null.
        switch (i - 1) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 2:
                return zzR(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ThreeValueVerifier.INSTANCE, "", ""});
            case 3:
                return new BarcodeOptions();
            case 4:
                return new BarcodeDetectorOptions((byte) 0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                this.memoizedIsInitialized = (byte) (obj == null ? 0 : 1);
                return null;
        }
    }

    public static BarcodeOptions getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        BarcodeOptions barcodeOptions = new BarcodeOptions();
        DEFAULT_INSTANCE = barcodeOptions;
        zzec.zzS(BarcodeOptions.class, barcodeOptions);
    }
}
