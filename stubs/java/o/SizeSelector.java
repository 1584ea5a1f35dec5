/*
 * Stand-in: CameraX's device-quirk size limit (CameraX is not served) under the name
 * o/DisplaySizeHelper calls. No device quirk applies here, so a size passes unchanged.
 */
package o;

import android.util.Size;

public final class SizeSelector {
    public Size select(Size size) {
        return size;
    }
}
