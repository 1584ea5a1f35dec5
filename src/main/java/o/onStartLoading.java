/*
 * A loaded resource of type Z: callers read it, its class and its size, then clear it.
 */
package o;

public interface onStartLoading<Z> {
    void clear();

    Z get();

    Class<Z> getResourceClass();

    int getSize();
}
