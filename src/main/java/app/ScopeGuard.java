package app;

/**
 * Declared nowhere in the first commit: holds a {@link ScopeOwner}'s scope open from its creation
 * until {@link #close()} (app/ScopedRunnable closes it after the task, also when the task fails).
 */
public final class ScopeGuard implements AutoCloseable {
    private final ScopeOwner owner;

    public ScopeGuard(ScopeOwner owner) {
        this.owner = owner;
        owner.enterScope();
    }

    @Override
    public void close() {
        owner.exitScope();
    }
}
