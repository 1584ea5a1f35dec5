/*
 * Stand-in (ML Kit is not served): the base of the bundled protobuf runtime's generated builders. zza is the
 * message being built, zzb tells that it was built (zzj) and is shared, so a setter first copies it (zzo).
 */
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class zzdw<M extends zzec, B extends zzdw> {
    protected M zza;
    protected boolean zzb;

    protected zzdw(M defaultInstance) {
        this.zza = (M) defaultInstance.zzg(4, null, null);
    }

    /** Replaces the built message with a changeable copy of it. */
    protected void zzo() {
        M copy = (M) zza.zzg(4, null, null);
        zzec.copy(zza, copy);
        zza = copy;
    }

    /** Builds the message: freezes it and hands it out. */
    public final M zzj() {
        if (!zzb) {
            zza.freeze();
            zzb = true;
        }
        return zza;
    }
}
