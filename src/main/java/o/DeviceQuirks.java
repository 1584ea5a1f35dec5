/*
 * Static checks on android.os.Build fields that report whether the running device is one of a few
 * fixed models.
 */
package o;

import android.os.Build;

public class DeviceQuirks implements Quirk {

    /**
     * This checks Build.MANUFACTURER rather than BRAND, and both comparisons ignore case.
     */
    public static boolean isXiaomiM2101K7AG() {
        return "XIAOMI".equalsIgnoreCase(Build.MANUFACTURER) && "M2101K7AG".equalsIgnoreCase(Build.MODEL);
    }

    // True on the specific brand/model combinations this quirk covers.
    public static boolean isProblematicDevice() {
        // Each of the three pairs must match both BRAND and MODEL, ignoring case, so a brand match
        // alone returns false.
        return ("motorola".equalsIgnoreCase(Build.BRAND) && "MotoG3".equalsIgnoreCase(Build.MODEL)) || ("samsung".equalsIgnoreCase(Build.BRAND) && "SM-G532F".equalsIgnoreCase(Build.MODEL)) || ("samsung".equalsIgnoreCase(Build.BRAND) && "SM-J700F".equalsIgnoreCase(Build.MODEL));
    }
}
