/*
 * Lets a caller ask whether an object is currently enabled.
 */
package o;

public interface Enableable {
    boolean isEnabled();
}
