package o;

/**
 * Stand-in for the program's hidden class table under the name its callers use (the original
 * loads classes from an encrypted table that is not part of this build), like {@link ClassResolver}.
 * It loads and decodes nothing: every lookup finds no class and says so. The calling code stays as it
 * is and fails at run time by design.
 */
public final class WorkDatabase_Impl {
    private WorkDatabase_Impl() {
    }

    public static Object AudioAttributesCompatParcelizer(int index, int length, char key) {
        return shared.ClassTable.lookup(index, length, key);
    }

    public static Object resolveClass(int index, int length, char key) {
        return shared.ClassTable.lookup(index, length, key);
    }
}
