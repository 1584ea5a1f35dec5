/*
 * Matches only the EXTENDED config part; isMatchingDevice returns true when both Build.BRAND and
 * Build.MODEL equal the compared values, ignoring case, and false otherwise.
 */
package o;

import android.os.Build;

public class ExtendedConfig implements PartMatcher {
    @Override
    public final boolean matches(ConfigPart part) {
        return part == ConfigPart.EXTENDED;
    }

    public static boolean isMatchingDevice() {
        if ("".equalsIgnoreCase(Build.BRAND) && "".equalsIgnoreCase(Build.MODEL)) {
            return true;
        }
        if ("".equalsIgnoreCase(Build.BRAND) && "".equalsIgnoreCase(Build.MODEL)) {
            return true;
        }
        return false;
    }
}
