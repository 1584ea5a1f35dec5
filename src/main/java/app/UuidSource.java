package app;

/** Declared nowhere in the first commit: the shared source that app/UuidProvider hands out. */
public interface UuidSource {
}
