/*
 * A message class whose single shared default instance is registered with zzec when the class
 * loads; read() hands out that instance. All runtime behaviour goes through zzg, which picks an
 * action from its int argument. It can report or set the initialized flag, build the field-layout
 * table, create a new instance or builder, or return the default. The public fields hold the
 * message data, and the zzek lists start from zzO().
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzcb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzcd;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzci;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzek;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class onSecondaryPointerUp extends zzec implements zzfm {
    static final onSecondaryPointerUp DEFAULT_INSTANCE;
    private int flags;
    public zzcd options;
    /**
     * Starts at 2, a value neither branch of zzg ever writes; zzg only stores 0 or 1 here.
     */
    private byte initialized = 2;
    public String label = "";
    public String hint = "";
    public zzek formats = zzO();
    public zzek extensions = zzO();
    public zzek features = zzec.zzO();
    public zzek values = zzO();
    private String extra = "";

    static {
        onSecondaryPointerUp instance = new onSecondaryPointerUp();
        DEFAULT_INSTANCE = instance;
        // Registration runs once, at class load, so the default exists before any zzg call asks
        // for it.
        zzec.zzS(onSecondaryPointerUp.class, instance);
    }

    private onSecondaryPointerUp() {
    }

    @Override // o.zzec
    public final Object zzg(int i, Object obj, Object obj2) {
        // Shifted by one: i=1 hits case 0 and returns the flag, i=4 creates a new message, i=6
        // returns DEFAULT_INSTANCE, and i=2 (case 1) falls to default.
        switch (i - 1) {
            case 0:
                return Byte.valueOf(this.initialized);
            case 2:
                // The class entries (zzci, performDrag, zzcb) sit among the string entries in the
                // order zzR reads them, so reordering breaks the layout.
                Object[] objects = {"", "", "", "", "", zzci.class, "", performDrag.class, "", "", zzcb.class, ""};
                return zzR(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new onSecondaryPointerUp();
            case 4:
                return new isDecorView((byte) 0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // A null obj clears the flag to 0 and any other obj sets it to 1; the result is
                // always null.
                this.initialized = obj == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }

    public static onSecondaryPointerUp read() {
        return DEFAULT_INSTANCE;
    }
}
