/*
 * Shortens an over-long stack trace by trying a chain of trimmers in order and, if none brings it
 * within the 1024-frame limit, passing the last result to a truncator built with that same limit.
 */
package o;

public final class CompositeStackTraceTrimmer implements o.StackTraceTrimmer {

    /**
     * Traces longer than this are trimmed.
     */
    private final int maxFrames;
    private final StackTraceTrimmer[] trimmers;
    private final app.StackTraceTrimmer truncator;

    public CompositeStackTraceTrimmer(final StackTraceTrimmer... trimmers) {
        this.maxFrames = 1024;
        this.trimmers = trimmers;
        this.truncator = new app.StackTraceTrimmer(maxFrames);
    }

    @Override
    public final StackTraceElement[] trim(StackTraceElement[] stackTrace) {
        if (stackTrace.length <= this.maxFrames) {
            return stackTrace;
        }

        StackTraceTrimmer[] trimmers = this.trimmers;
        int length = trimmers.length;
        StackTraceElement[] trimmed = stackTrace;

        for(int i = 0; i < length; i = i + 1) {
            StackTraceTrimmer trimmer = trimmers[i];

            if (trimmed.length <= this.maxFrames) {
                break;
            }

            // Each trimmer is applied to the original trace; the first result within the limit is kept.
            trimmed = trimmer.trim(stackTrace);
        }

        // For example, a 1500-frame trace whose trimmers return 1200 and then 900 frames yields
        // the 900; with no trimmers, the 1500 frames go straight to the truncator.
        return trimmed.length > this.maxFrames ? this.truncator.transform(trimmed) : trimmed;
    }
}
