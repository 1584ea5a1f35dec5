package o;

/**
 * What a ForwardingClickListener hands a click to once its integrity check has passed. Written from
 * that listener, its one caller.
 */
public interface ClickCallback {
    void handleClick();
}
