package core;

/**
 * Stand-in for the program's hidden class lookup (the original loads classes from an encrypted table
 * that is not part of this build). It loads and decodes nothing: every lookup finds no class and says so.
 * The calling code stays as it is and fails at run time by design.
 */
public final class ClassLookup {
    private ClassLookup() {
    }

    public static Object find(int index, int length, char key) {
        return shared.ClassTable.lookup(index, length, key);
    }
}
