package o;

/**
 * Stand-in for the hidden class table that `LogGenerator` looks its URL builder up in (the original
 * loads classes from an encrypted table that is not part of this build). It loads nothing: every
 * lookup finds no class and says so. The calling code stays as it is and fails at run time by design.
 */
public final class RuntimeClassLoader {
    private RuntimeClassLoader() {
    }

    public static Object load(int index, int length, char key) {
        return shared.ClassTable.lookup(index, length, key);
    }
}
