package o;

/** Declared nowhere in the first commit: what a GravitySource gives; o.SourceSubscriber closes it on an error. */
public interface GravityResult extends AutoCloseable {
    @Override
    void close();
}
