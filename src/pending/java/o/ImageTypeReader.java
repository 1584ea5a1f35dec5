package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class ImageTypeReader extends zzec <ImageTypeReader, ImageTypeReaderBuilder> implements zzfm {
    static final ImageTypeReader defaultInstance = new ImageTypeReader();
    AnimatorOptions animator;
    int bitField;
    DecorationOptions decorationCount;

    static {
        zzec.zzS(ImageTypeReader.class, defaultInstance);
    }

    private ImageTypeReader() {
    }

    public static ImageTypeReaderBuilder newBuilder() {
        return (ImageTypeReaderBuilder) defaultInstance.zzF();
    }

    // Sets the second field and marks it present in the bit field.
    static void setDecorationCount(ImageTypeReader reader, DecorationOptions decorationCount) {
        reader.decorationCount = decorationCount;
        reader.bitField |= 2;
    }

    // Sets the first field and marks it present in the bit field.
    static void setAnimator(ImageTypeReader reader, AnimatorOptions animator) {
        reader.animator = animator;
        reader.bitField |= 1;
    }

    @Override // com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec
    public final Object zzg(int i, Object obj, Object obj2) {
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 != 2) {
            if (i2 == 3) {
                return new ImageTypeReader();
            }
            if (i2 != 4) {
                if (i2 != 5) {
                    return null;
                }
                return defaultInstance;
            }
            return new ImageTypeReaderBuilder((byte) 0);
        }
        Object[] objArr = {"", "", ""};
        return zzR(defaultInstance, "", objArr);
    }
}
