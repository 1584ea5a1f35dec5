package o;

import android.os.Build;

public class DeviceQuirks implements Quirk {

    public static boolean isXiaomiM2101K7AG() {
        // Case-insensitive match; both manufacturer and model must match to return true.
        return "XIAOMI".equalsIgnoreCase(Build.MANUFACTURER) && "M2101K7AG".equalsIgnoreCase(Build.MODEL);
    }
}
