package o;

/**
 * Stand-in: the kinds of integrity check a failed check reports with (DirectExecutor's third
 * argument), named as the callers name them. The program's own values are not part of this build;
 * these only keep the kinds apart. Like the rest of the hidden-check machinery, nothing is sent.
 */
public final class WorkDatabase {
    public static final int AudioAttributesCompatParcelizer = 1;
    public static final int IconCompatParcelizer = 2;
    public static final int RemoteActionCompatParcelizer = 3;

    private WorkDatabase() {
    }
}
