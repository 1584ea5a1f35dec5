/*
 * Stand-in: CameraX's (not served; a device) quirk of cameras that report output sizes below what
 * they can deliver, under the name o/SizeFilter looks up. No camera device is present here, so no
 * device is affected.
 */
package o;

public final class SmallSizeQuirk implements Quirk {
    public static boolean isAffected() {
        return false;
    }
}
