package app;

/** Declared nowhere in the first commit: what app/UuidProvider.getInstance is given to build its source. */
public interface UuidSourceContext {
}
