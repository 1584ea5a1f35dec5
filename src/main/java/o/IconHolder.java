package o;

/** Declared nowhere in the first commit: a holder of an item's icon views ({@link EventTimeHolder}), with its listener. */
public interface IconHolder {
    interface Listener {
    }
}
