package o;

/**
 * Written for CompositeStackTraceTrimmer (declared nowhere in the first commit): cuts a stack trace
 * down to the frames to keep.
 */
public interface StackTraceTrimmer {
    StackTraceElement[] trim(StackTraceElement[] stackTrace);
}
