/*
 * Declares a hook that maps one stack trace array to another.
 */
package o;

public interface StackTraceFilter {
    StackTraceElement[] filter(StackTraceElement[] stackTraceElementArr);
}
