/*
 * Non-instantiable helper that maps empty strings to null and returns null or non-empty input
 * unchanged.
 */
package o;

import java.util.logging.Logger;

import javax.annotation.CheckForNull;

final class StringUtils {

    static {
        Logger.getLogger(StringUtils.class.getName());
    }

    private StringUtils() {
    }

    @CheckForNull
    static String nullIfEmpty(@CheckForNull String s) {
        return s == null || s.isEmpty()  ? null : s;
    }
}
