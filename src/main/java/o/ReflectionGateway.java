package o;

/**
 * Stand-in for the hidden class table that `ReflectiveDataLoader` resolves its holders through (the original
 * loads classes from an encrypted table that is not part of this build). It hands on to shared.ClassTable,
 * which finds no class: the calling code stays as it is and fails at run time by design.
 */
public final class ReflectionGateway {
    private ReflectionGateway() {
    }

    public static Object resolveClass(int index, int length, char key) {
        return shared.ClassTable.lookup(index, length, key);
    }
}
