package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class ImageTypeReader extends zzec
    implements zzfm {
    static final ImageTypeReader DEFAULT_INSTANCE = new ImageTypeReader();
    private byte memoizedIsInitialized = 2;

    private int bitField0_;
    public double valueA_;
    public double valueB_;

    static {
        zzec.zzS(ImageTypeReader.class, DEFAULT_INSTANCE);
    }

    private ImageTypeReader() {
    }

    public static ImageTypeReader getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object zzg(int i, Object obj, Object obj2) {
        switch (i - 1) {
            case 0:
                return memoizedIsInitialized;
            case 2:
                Object[] objArr = {"", "", ""};
                return zzR(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new ImageTypeReader();
            case 4:
                return new ImageTypeReaderBuilder((byte) 0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                this.memoizedIsInitialized = obj == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }
}
