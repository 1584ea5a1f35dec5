package o;

/** Declared nowhere in the first commit: holds the source type that o/SourceProvider supplies. */
public final class Sources {
    private Sources() {
    }

    public interface Source {
    }
}
