/*
 * Detects a device whose brand is Sony, ignoring case, and whose model string is empty.
 */
package app;

import android.os.Build;

import o.Quirk;

public class SonyDeviceQuirk implements Quirk {

public static boolean isSonyWithEmptyModel() {
    return "Sony".equalsIgnoreCase(Build.BRAND) && "".equalsIgnoreCase(Build.MODEL);
}
}
