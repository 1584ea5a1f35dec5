/*
 * Target quirk that reports the preview and video targets as affected, and only on the device
 * whose build brand and model isApplicable matches.
 */
package o;

import android.os.Build;

public class SamsungJ400GQuirk implements TargetQuirk {
    @Override
    public final boolean isAffected(Target target) {
        return (SamsungJ400GQuirk.isApplicable()) &&
                (target == Target.PREVIEW || target == Target.VIDEO);
    }

    public static boolean isApplicable() {
        return "Samsung".equalsIgnoreCase(Build.BRAND) && "SM-J400G".equalsIgnoreCase(Build.MODEL);
    }
}
