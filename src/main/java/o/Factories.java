package o;

/**
 * The generated factories' type (declared nowhere in the first commit; written from ClientHandleFactory
 * and ContextBoundServiceFactory): each builds a new instance of its class on every get().
 */
public final class Factories {
    private Factories() {
    }

    public interface Factory<T> {
        Object get();
    }
}
