package o;

public final class LazyValue<T>
    implements ValueProvider<T> {
    /**
     * A private sentinel lets a null result be cached without running the initializer again.
     */
    private static final Object UNINITIALIZED = new Object();
    private volatile Object value;
    private volatile ValueProvider<T> initializer;

    // Double-checked locking: the initializer runs once and is then released.
    @Override
    public T get() {
        Object obj = value;
        if (obj == UNINITIALIZED) {
            synchronized (this) {
                obj = value;
                if (obj == UNINITIALIZED) {
                    // If this throws, the value stays uninitialized and the next get() retries.
                    obj = initializer.get();
                    value = obj;
                    // Drops the provider so whatever it references can be collected.
                    initializer = null;
                }
            }
        }
        return (T) obj;
    }

    public LazyValue(ValueProvider<T> provider) {
        value = UNINITIALIZED;
        initializer = provider;
    }
}
