/*
 * Each builder starts from ViewHolderInfoMessage's shared default instance, and the message's zzg
 * method makes new builders.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

/**
 * Protobuf builder for {@link ViewHolderInfoMessage}.
 */
public final class ViewHolderInfo extends zzdw<ViewHolderInfoMessage, ViewHolderInfo> implements zzfm {
    ViewHolderInfo(byte b) {
        super(ViewHolderInfoMessage.DEFAULT_INSTANCE);
    }
}
