/*
 * Declares one operation that returns an implementer to its reset state.
 */
package app;

public interface Resettable {
    void reset();
}
