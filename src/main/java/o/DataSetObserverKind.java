package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeg;

/**
 * The enum of one of {@link BarcodeProto}'s enum fields, as far as a file names it: its verifier, which accepts
 * the numbers of the enum's values. No file names a value (the message's schema string is emptied), so no number
 * is known and each is refused, as an unknown value of a closed enum is (see {@link BarcodeTypeVerifier}).
 */
public final class DataSetObserverKind {
    public static final zzeg VERIFIER = value -> false;

    private DataSetObserverKind() {
    }
}
