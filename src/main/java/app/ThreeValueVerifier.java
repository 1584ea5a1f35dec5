/*
 * Stateless zzeg predicate; the private constructor makes INSTANCE the only object, shared by all
 * callers.
 */
package app;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeg;

public final class ThreeValueVerifier implements zzeg
{
    public static final zzeg INSTANCE = new ThreeValueVerifier();
    
    private ThreeValueVerifier() {
    }
    
    // Accepts only the values 0, 1 and 2.
    @Override
    public final boolean zza(final int value) {
        switch (value) {
            // Negative values and anything above 2 land here, so 3 or -1 give false.
            default: {
                return false;
            }
            case 0:
            case 1:
            case 2: {
                return true;
            }
        }
    }
}
