/*
 * Builder tied to RecordMessage; both constructors pass the shared RecordMessage.defaultInstance
 * to the superclass.
 */
package app;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class RecordMessageBuilder extends zzdw implements zzfm {
    private RecordMessageBuilder() {
        super(RecordMessage.defaultInstance);
    }

    /**
     * The byte argument only selects this package-visible overload and is otherwise ignored.
     */
    RecordMessageBuilder(byte b) {
        super(RecordMessage.defaultInstance);
    }
}
