/*
 * Holds fixed four-byte version markers, each ending in a zero byte, and maps a version array to
 * the key separator it uses.
 */
package o;

import java.util.Arrays;

public final class FormatVersions {
    public static final byte[] VERSION_015 = {48, 49, 53, 0};
    public static final byte[] VERSION_010 = {48, 49, 48, 0};
    public static final byte[] VERSION_009 = {48, 48, 57, 0};
    public static final byte[] VERSION_005 = {48, 48, 53, 0};
    public static final byte[] VERSION_001 = {48, 48, 49, 0};
    static final byte[] SECONDARY_VERSION_001 = {48, 48, 49, 0};
    static final byte[] SECONDARY_VERSION_002 = {48, 48, 50, 0};

    // Versions 001 and 005 use ":" as key separator, all others "!".
    static String separatorFor(byte[] version) {
        // Arrays.equals compares contents, so any array with the same bytes matches, not just
        // these constants.
        return Arrays.equals(version, VERSION_001) ? ":" : Arrays.equals(version, VERSION_005) ? ":" : "!";
    }
}
