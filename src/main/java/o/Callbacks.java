package o;

/**
 * Declared nowhere in the first commit: the listener types that `o.CaptureResultInfo`'s label callback and
 * button extend (`Callbacks.Listener`, `Callbacks.ButtonListener`); they add no members of their own.
 */
public final class Callbacks {
    private Callbacks() {
    }

    public interface Listener {
    }

    public interface ButtonListener {
    }
}
