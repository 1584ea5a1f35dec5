/*
 * A quirk whose enabled check always returns true, with no conditions.
 */
package o;

public class DefaultQuirk implements Quirk {
    public static boolean isEnabled() {
        return true;
    }
}
