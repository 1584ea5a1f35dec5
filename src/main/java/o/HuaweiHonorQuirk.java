/*
 * A quirk tied to two device models, with a helper that checks whether a config option differs
 * from the shared default option.
 */
package o;

import android.os.Build;

import androidx.camera.core.impl.Config;

public final class HuaweiHonorQuirk implements Quirk {
    public static boolean isNotDefault(Config.Option<?> option) {
        // This compares references, so only the exact DEFAULT_OPTION object counts as default.
        return option != QuirkOptions.DEFAULT_OPTION;
    }

    public static boolean isHuaweiOrHonorLegacy() {
        // Brand and model must both match, ignoring case, so the BRAND HUAWEI with the MODEL
        // STK-LX1 gives false.
        return ("HUAWEI".equalsIgnoreCase(Build.BRAND) && "SNE-LX1".equalsIgnoreCase(Build.MODEL)) || ("HONOR".equalsIgnoreCase(Build.BRAND) && "STK-LX1".equalsIgnoreCase(Build.MODEL));
    }
}
