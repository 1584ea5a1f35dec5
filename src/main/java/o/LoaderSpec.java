package o;

/** Declared nowhere in the first commit: the spec that o/AbstractLoaderSpec extends. */
public abstract class LoaderSpec {
}
