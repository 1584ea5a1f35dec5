package app;

import android.os.Build;

import java.util.Arrays;
import java.util.List;

public class DeviceListQuirk implements DeviceQuirk {

private static final List<String> MODELS = Arrays.asList(new String[]{"", ""});

public static boolean needsWorkaround() {
    return Build.VERSION.SDK_INT <= 22 || MODELS.contains(Build.MODEL.toUpperCase());
}
}
