package o;

/** Declared nowhere in the first commit: the callback an o/CallbackLoader hands its result to. */
public interface LoadCallback {
}
