package app;

import android.os.Build;

public class SonyDeviceQuirk implements DeviceQuirk {

public static boolean isSonyWithEmptyModel() {
    return "Sony".equalsIgnoreCase(Build.BRAND) && "".equalsIgnoreCase(Build.MODEL);
}
}
