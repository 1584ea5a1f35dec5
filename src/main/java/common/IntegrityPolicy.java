package common;

/**
 * Stand-in for how a failed integrity check is handled (BlockType hands its one instance to
 * {@link IntegrityViolation}); like the violation it reports to, it decides and keeps nothing.
 */
public final class IntegrityPolicy {
    public static final IntegrityPolicy instance = new IntegrityPolicy();

    private IntegrityPolicy() {
    }
}
