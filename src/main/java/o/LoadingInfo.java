package o;

/** Declared nowhere in the first commit: what o/LoadingStart extends. */
public interface LoadingInfo {
}
