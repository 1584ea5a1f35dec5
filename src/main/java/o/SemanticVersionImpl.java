package o;

/** Declared nowhere in the first commit: the value class behind o/SemanticVersion (major, minor, patch and description). */
final class SemanticVersionImpl extends SemanticVersion {
    private final int major;
    private final int minor;
    private final int patch;
    private final String description;

    SemanticVersionImpl(int major, int minor, int patch, String description) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        this.description = description;
    }

    @Override
    public int getMajor() {
        return major;
    }

    @Override
    int getMinor() {
        return minor;
    }

    @Override
    String getDescription() {
        return description;
    }

    @Override
    int getPatch() {
        return patch;
    }
}
