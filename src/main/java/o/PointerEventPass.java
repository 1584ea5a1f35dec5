/*
 * Reports whether the system flags the device as low-RAM, and answers false below API 19.
 */
package o;

import android.app.ActivityManager;
import android.os.Build;

public final class PointerEventPass {
    public static boolean isLowRamDevice(ActivityManager manager) {
        if (Build.VERSION.SDK_INT >= 19) {
            return manager.isLowRamDevice();
        }
        return false;
    }
}
