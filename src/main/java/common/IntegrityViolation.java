package common;

/**
 * Stand-in for the program's tamper reporting (the original reports a failed integrity check through
 * hidden classes that are not part of this build). Callers build one when a check fails and then stop on
 * their own; this stand-in sends and keeps nothing.
 */
public final class IntegrityViolation {
    public IntegrityViolation(int actual, int expected, int check) {
    }

    public IntegrityViolation(int actual, int expected, IntegrityPolicy policy) {
    }
}
