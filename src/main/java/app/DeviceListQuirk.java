/*
 * Reports that a workaround is needed on API level 22 or lower, or when the upper-cased device
 * model appears in MODELS.
 */
package app;

import android.os.Build;

import o.Quirk;

import java.util.Arrays;
import java.util.List;

public class DeviceListQuirk implements Quirk {

private static final List<String> MODELS = Arrays.asList(new String[]{"", ""});

public static boolean needsWorkaround() {
    return Build.VERSION.SDK_INT <= 22 || MODELS.contains(Build.MODEL.toUpperCase());
}
}
