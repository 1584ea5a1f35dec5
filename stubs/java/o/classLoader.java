package o;

/**
 * Stand-in for the hidden class table that `ReflectiveUploadSuspendLambda` and `ReflectiveReadSuspendLambda` resolve their helpers through (the
 * original loads classes from an encrypted table that is not part of this build). It hands on to
 * shared.ClassTable, which finds no class: the calling code stays as it is and fails at run time by design.
 */
public final class classLoader {
    private classLoader() {
    }

    public static Object loadClass(int index, int length, char key) {
        return shared.ClassTable.lookup(index, length, key);
    }
}
