package support;

/** Kinds of integrity check named in an IntegrityReport (Filter: hash check; DataSource: context check). */
public final class ReportKinds {
    public static final int HASH_CHECK = 1;
    public static final int CONTEXT_CHECK = 2;

    private ReportKinds() {
    }
}
