package o;

/** Hands items on to its delegate (see {@link IterableDispatcher}). */
public class DispatchTarget {
    public interface Delegate {
        void handleAll(Iterable items);
    }

    public final Delegate delegate;

    public DispatchTarget(Delegate delegate) {
        this.delegate = delegate;
    }
}
