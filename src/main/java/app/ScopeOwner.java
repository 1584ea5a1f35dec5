package app;

/**
 * Declared nowhere in the first commit: what app/ScopedRunnable runs its task inside; a
 * {@link ScopeGuard} enters the owner's scope when it is made and leaves it when it is closed.
 */
public interface ScopeOwner {
    void enterScope();

    void exitScope();
}
