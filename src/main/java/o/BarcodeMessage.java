/*
 * Holds a message with a text label, an integer limit and a byte payload, built on the zzec base
 * class. One default instance is made and registered with zzec when the class loads. parseFrom
 * passes that instance and the bytes to zzec.zzJ, and zzg answers the base class's requests by
 * operation code.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdn;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzek;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzen;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class BarcodeMessage extends zzec<BarcodeMessage, BarcodeMessageBuilder> implements zzfm {
    static final BarcodeMessage DEFAULT_INSTANCE;
    private int bitField0;
    private String label;
    private int pageLimit;
    private zzdb payload;
    /**
     * Starts at 2, which case 0 of zzg returns until the default branch stores 0 or 1.
     */
    private byte memoizedIsInitialized = 2;
    public zzek unknownFields = zzO();

    static {
        BarcodeMessage cursorOrange = new BarcodeMessage();
        DEFAULT_INSTANCE = cursorOrange;
        zzec.zzS(BarcodeMessage.class, cursorOrange);
    }

    private BarcodeMessage() {
        // The label starts empty and the payload starts as zzdb.zzb, so neither field is ever null
        // on a new instance.
        zzdb emptyPayload = zzdb.zzb;
        this.label = "";
        this.payload = emptyPayload;
    }

    public static BarcodeMessage parseFrom(byte[] bytes, zzdn registry) throws zzen {
        // Parse failures reach the caller as zzen.
        return (BarcodeMessage) zzec.zzJ(DEFAULT_INSTANCE, bytes, registry);
    }

    // Generated-message dispatch: the operation is selected by i - 1.
    @Override
    public final Object zzg(int i, Object arg1, Object arg2) {
        int i2 = 1;
        // For example, i = 2 gives i - 1 = 1, which has no case and so falls to default.
        switch (i - 1) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 2:
                Object[] objects = {"", "", BarcodeMessageEntry.class, "", BarcodeTypeVerifier.INSTANCE, "", ""};
                return zzR(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new BarcodeMessage();
            case 4:
                return new BarcodeMessageBuilder((byte) 0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // A non-null arg1 stores 1 and a null arg1 stores 0, and the call returns null.
                if (arg1 == null) {
                    i2 = 0;
                }
                this.memoizedIsInitialized = (byte) i2;
                return null;
        }
    }
}
