/*
 * Fills in the SizeMessage held in zza: each method first runs zzo and clears zzb when zzb is set,
 * then writes one field or list, and returns the builder so calls can be chained.
 */
package app;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class SizeMessageBuilder extends zzdw implements zzfm {
    private SizeMessageBuilder() {
        super(SizeMessage.defaultInstance);
    }

    public final SizeMessageBuilder setHeight(int i) {
        if (zzb) {
            zzo();
            zzb = false;
        }
        SizeMessage sizeMessage = (SizeMessage) this.zza;
        // Bit 2 marks height as set, and setWidth uses bit 1, so after setWidth and setHeight
        // bitField is 1 | 2 = 3.
        sizeMessage.bitField |= 2;
        sizeMessage.height = i;
        return this;
    }

    public final SizeMessageBuilder setWidth(int i) {
        if (zzb) {
            zzo();
            zzb = false;
        }
        SizeMessage sizeMessage = (SizeMessage) this.zza;
        sizeMessage.bitField |= 1;
        sizeMessage.width = i;
        return this;
    }

    public final SizeMessageBuilder addScaleX(float f) {
        if (zzb) {
            zzo();
            zzb = false;
        }
        SizeMessage sizeMessage = (SizeMessage) this.zza;
        zzeh zzeh = sizeMessage.scaleXList;
        // When zzc reports false, the list is replaced by what zzec.zzM returns for it before the
        // value is appended, so the append never lands on the list that was checked.
        if (!zzeh.zzc()) {
            sizeMessage.scaleXList = zzec.zzM(zzeh);
        }
        sizeMessage.scaleXList.zzg(f);
        return this;
    }

    public final SizeMessageBuilder addScaleY(float f) {
        if (zzb) {
            zzo();
            zzb = false;
        }
        SizeMessage sizeMessage = (SizeMessage) this.zza;
        zzeh zzeh = sizeMessage.scaleYList;
        if (!zzeh.zzc()) {
            sizeMessage.scaleYList = zzec.zzM(zzeh);
        }
        sizeMessage.scaleYList.zzg(f);
        return this;
    }

    /**
     * Reached from SizeMessage.zzg with i = 5; the byte argument is not used.
     */
    SizeMessageBuilder(byte b) {
        this();
    }
}
