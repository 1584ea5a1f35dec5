/*
 * Message type built on zzdw. Both constructors pass the same shared default instance to the
 * superclass.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class ScrollPositionMessage extends zzdw implements zzfm {
    private ScrollPositionMessage() {
        super(DefaultInstances.DEFAULT_INSTANCE);
    }

    /**
     * The unused byte only gives this constructor a distinct, non-private signature.
     */
    ScrollPositionMessage(byte ignored) {
        super(DefaultInstances.DEFAULT_INSTANCE);
    }
}
