/*
 * An immutable snapshot of a throwable: its localized message, class name, filtered stack trace
 * and, recursively, its cause chain.
 */
package o;

public final class onSmoothScrollerStopped {
    public final onSmoothScrollerStopped cause;
    public final String className;
    public final String message;
    public final StackTraceElement[] stackTrace;

    public onSmoothScrollerStopped(Throwable throwable, onInterceptFocusSearch stackTraceFilter) {
        this.message = throwable.getLocalizedMessage();
        this.className = throwable.getClass().getName();
        // The filter decides which frames are kept, and the same filter is passed down to every
        // nested cause.
        this.stackTrace = stackTraceFilter.read(throwable.getStackTrace());
        Throwable cause = throwable.getCause();
        // Recursion stops at the first null cause, which becomes this link's null cause.
        this.cause = cause != null ? new onSmoothScrollerStopped(cause, stackTraceFilter) : null;
    }
}
