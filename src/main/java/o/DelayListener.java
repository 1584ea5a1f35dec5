/*
 * Single-method callback; implementers react when onDelayFinished is invoked.
 */
package o;

public interface DelayListener {
    void onDelayFinished();
}
