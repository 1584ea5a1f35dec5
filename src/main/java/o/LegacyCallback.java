/*
 * Deprecated listener pair, notified on start and on stop.
 */
package o;

@Deprecated
public interface LegacyCallback {
    void onStart();

    void onStop();
}
