package o;

/** Declared nowhere in the first commit: supplies a source (o/StoreSourceProvider gives the registry's default). */
public interface SourceProvider {
    Sources.Source getSource();
}
