/*
 * Stand-in: CameraX's (not served) comparison of output sizes under the name o/SizeFilter gives it:
 * sizes compare by their area.
 */
package o;

import android.util.Size;

import java.util.Comparator;

public final class SizeComparator implements Comparator<Size> {
    @Override
    public int compare(Size a, Size b) {
        return Long.signum((long) a.getWidth() * a.getHeight() - (long) b.getWidth() * b.getHeight());
    }
}
