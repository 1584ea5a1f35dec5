/*
 * Drops camera output sizes below a 320×240 minimum, but only when a SmallSizeQuirk is registered
 * and reports the device as affected. In every other case the input array is returned untouched.
 */
package o;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class SizeFilter
{
    private static final android.util.Size MINIMUM_SIZE;
    private static final Comparator<android.util.Size> SIZE_COMPARATOR;
    private final SmallSizeQuirk quirk;
    
    static {
        MINIMUM_SIZE = new android.util.Size(320, 240);
        // The ordering of sizes is whatever SizeComparator defines, and sizes it ranks at or above
        // 320×240 are kept.
        SIZE_COMPARATOR = (Comparator)new SizeComparator();
    }
    
    public SizeFilter() {
        this.quirk = DeviceQuirkRegistry.get(SmallSizeQuirk.class);
    }
    
    // When the quirk applies, keeps only sizes not smaller than the minimum size.
    public final android.util.Size[] filter(android.util.Size[] array) {
        if (this.quirk != null && SmallSizeQuirk.isAffected()) {
            final List<android.util.Size> list = new ArrayList<android.util.Size>();
            for (final android.util.Size size : array) {
                if (SizeFilter.SIZE_COMPARATOR.compare(size, SizeFilter.MINIMUM_SIZE) >= 0) {
                    list.add(size);
                }
            }
            // When filtering happens, the result is a new array, which is empty if nothing passes.
            // Otherwise the caller gets back the very array it passed in.
            array = list.toArray(new android.util.Size[0]);
        }
        return array;
    }
}
