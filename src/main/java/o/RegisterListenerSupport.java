package o;

/** Declared nowhere in the first commit: the named base that o/AbstractKeyReuseSupport extends. */
public abstract class RegisterListenerSupport {
    protected final String name;

    protected RegisterListenerSupport(String name) {
        this.name = name;
    }
}
