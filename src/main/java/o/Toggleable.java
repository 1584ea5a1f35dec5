/*
 * Contract for objects whose enabled state can be read and set.
 */
package o;

public interface Toggleable {
    boolean isEnabled();

    void setEnabled(boolean enabled);
}
