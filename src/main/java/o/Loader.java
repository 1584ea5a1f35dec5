package o;

/** Declared nowhere in the first commit: a load that {@link LoadingDispatcher} runs now or posts to the main thread. */
public interface Loader<T> {
    void load();
}
