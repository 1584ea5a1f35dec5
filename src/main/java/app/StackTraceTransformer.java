package app;

/**
 * Written for StackTraceTrimmer (declared nowhere in the first commit): turns a stack trace into
 * the one to keep.
 */
public interface StackTraceTransformer {
    StackTraceElement[] transform(StackTraceElement[] elements);
}
