package o;

/** Declared nowhere in the first commit: a reference that o/CleanupRunnable takes off its queue and cleans. */
public interface CleanableReference {
    void clean();
}
