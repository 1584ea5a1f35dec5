package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

/**
 * Protobuf message built by {@link ViewHolderInfo}, the view holder info an {@link ItemAnimatorMessage} holds; no file names a field of it.
 */
public final class ViewHolderInfoMessage extends zzec<ViewHolderInfoMessage, ViewHolderInfo> implements zzfm {
    static final ViewHolderInfoMessage DEFAULT_INSTANCE = new ViewHolderInfoMessage();

    static {
        zzec.zzS(ViewHolderInfoMessage.class, DEFAULT_INSTANCE);
    }

    private ViewHolderInfoMessage() {
    }

    @Override
    public final Object zzg(int i, Object obj, Object obj2) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return zzR(DEFAULT_INSTANCE, "", new Object[]{});
            case 3:
                return new ViewHolderInfoMessage();
            case 4:
                return new ViewHolderInfo((byte) 0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
