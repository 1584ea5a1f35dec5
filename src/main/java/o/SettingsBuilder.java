/*
 * Builder for Settings messages, starting from Settings.defaultInstance. Each setter first runs
 * zzo() and clears zzb when zzb is set. It then passes the built sub-message from the argument's
 * zzj() into the Settings held in zza, and returns this for chaining.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class SettingsBuilder extends zzdw<Settings, SettingsBuilder> implements zzfm {
    private SettingsBuilder() {
        super(Settings.defaultInstance);
    }

    public final SettingsBuilder setAnimator(ItemAnimatorBuilder animatorBuilder) {
        if (super.zzb) {
            super.zzo();
            super.zzb = false;
        }
        // zzj() is cast to ItemAnimatorMessage, so any other result type fails with
        // ClassCastException.
        Settings.setAnimator(super.zza, (ItemAnimatorMessage) animatorBuilder.zzj());
        return this;
    }

    public final SettingsBuilder setDecoration(ItemDecorationBuilder decorationBuilder) {
        if (super.zzb) {
            super.zzo();
            super.zzb = false;
        }
        // The decoration message goes to Settings.setDecorationCount, not to a setter named for
        // decoration.
        Settings.setDecorationCount(super.zza, (ItemDecorationMessage) decorationBuilder.zzj());
        return this;
    }

    SettingsBuilder(byte b) {
        super(Settings.defaultInstance);
    }
}
