/*
 * Gives a stateless marker value whose instances all compare equal and share one hash code taken
 * from the class, so the shared INSTANCE and any newly built copy are interchangeable as keys or
 * in equality checks.
 */
package o;

public final class StartupException extends SealedBase {
    public static final StartupException INSTANCE = new StartupException();

    @Deprecated
    public StartupException() {
    }

    @Override
    public int hashCode() {
        return StartupException.class.hashCode();
    }

    @Override
    public boolean equals(Object __other) {
        return this == __other || __other instanceof StartupException;
    }
}
