/*
 * A message type built on the bundled ML Kit barcode library's message base. It has two optional
 * message fields, and each static setter records its field in bitField. One shared default
 * instance is registered when the class loads, and newBuilder makes builders from it.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class Settings extends zzec <Settings, SettingsBuilder> implements zzfm {
    static final Settings defaultInstance = new Settings();
    ItemAnimatorMessage animator;
    int bitField;
    ItemDecorationMessage decorationCount;

    static {
        // Runs once at class load, before newBuilder can be called, and registers defaultInstance
        // under this class.
        zzec.zzS(Settings.class, defaultInstance);
    }

    private Settings() {
    }

    public static SettingsBuilder newBuilder() {
        return defaultInstance.zzF();
    }

    // Sets the second field and marks it present in the bit field.
    static void setDecorationCount(Settings reader, ItemDecorationMessage decorationCount) {
        reader.decorationCount = decorationCount;
        reader.bitField |= 2;
    }

    // Sets the first field and marks it present in the bit field.
    static void setAnimator(Settings reader, ItemAnimatorMessage animator) {
        reader.animator = animator;
        reader.bitField |= 1;
    }

    @Override // com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec
    public final Object zzg(int i, Object obj, Object obj2) {
        // Dispatches on i minus one: 0 gives 1, 2 the info built over the default, 3 a new
        // message, 4 a new builder, 5 the shared default, anything else null; for example, i = 5
        // gives i2 = 4, so it returns a new SettingsBuilder.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 != 2) {
            if (i2 == 3) {
                return new Settings();
            }
            if (i2 != 4) {
                if (i2 != 5) {
                    return null;
                }
                return defaultInstance;
            }
            return new SettingsBuilder((byte) 0);
        }
        Object[] objArr = {"", "", ""};
        return zzR(defaultInstance, "", objArr);
    }
}
