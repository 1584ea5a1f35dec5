package o;

/**
 * Stand-in for the program's tamper reporting (the original reports a failed integrity check through
 * hidden classes that are not part of this build). Callers build one when a check fails and then stop on
 * their own; this stand-in sends and keeps nothing.
 */
public final class DirectExecutor {
    public DirectExecutor(int actual, int expected, int check) {
    }

    /** As above, for callers that also hand over the values they read (kept nowhere either). */
    public DirectExecutor(int actual, int expected, int check, java.util.List<?> details) {
    }
}
