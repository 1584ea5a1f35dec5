package app;

/** Declared nowhere in the first commit: what an {@link Operation} hands back once it has run. */
public interface OperationResult {
}
