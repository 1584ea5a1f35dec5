package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeg;

/**
 * The enum verifier of {@link BarcodeMessage}'s barcode type field: it accepts the numbers of the enum's values.
 * No file declares that enum or names one of its values (the message's schema string is emptied), so no number
 * is known and each is refused, as an unknown value of a closed enum is: kept with the unknown fields.
 */
public final class BarcodeTypeVerifier implements zzeg {
    public static final zzeg INSTANCE = new BarcodeTypeVerifier();

    private BarcodeTypeVerifier() {
    }

    @Override
    public final boolean zza(int value) {
        return false;
    }
}
