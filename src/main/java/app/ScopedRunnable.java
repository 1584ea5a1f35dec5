/*
 * Runs the wrapped task inside a ScopeGuard opened on the owner. The guard is closed whether the
 * task returns or throws.
 */
package app;

public final class ScopedRunnable implements Runnable {
    private Runnable runnable;

    private ScopeOwner owner;

    public ScopedRunnable(ScopeOwner owner, Runnable runnable) {
        this.owner = owner;
        this.runnable = runnable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ScopeGuard guard = new ScopeGuard(this.owner);
        try {
            this.runnable.run();
        } catch (Throwable th) {
            // A failure while closing must not hide the original error.
            try {
                guard.close();
            } catch (Throwable closeError) {
            }
            throw th;
        }
        // On the normal path an exception from close propagates to the caller.
        guard.close();
    }
}
