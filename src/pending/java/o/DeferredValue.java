package o;

/**
 * Provides the value that the source's factory creates from the stored input.
 */
public final class DeferredValue implements ValueProviders.Provider {
    private ValueSource source;
    private ValueRequest input;

    public DeferredValue(ValueSource source, ValueRequest input) {
        this.source = source;
        this.input = input;
    }

    @Override
    public final Object get() {
        return source.factory.create(input);
    }
}
