package internal;

/** Declared nowhere in the first commit: a {@link ResultSource}'s result as an observable value. */
public interface ResultObservable<T> {
}
