/*
 * Single-method callback taking and returning nothing, so a lambda can implement it.
 */
package o;

@FunctionalInterface
public interface NetworkCallback {
    void call();
}
