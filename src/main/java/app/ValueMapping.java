package app;

/** Declared nowhere in the first commit: the mapping that app/IntValueMapping extends (it names no member of it). */
public interface ValueMapping<T> {
}
