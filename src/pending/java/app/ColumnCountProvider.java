/*
 * Builds a fresh ColumnCount on every get() call by drawing one value from each of five providers;
 * nothing is cached, so each call also calls get() on every provider.
 */
package app;

public final class ColumnCountProvider implements Injection.InstanceFactory<ColumnCount> {
    private final Provider<AnchorSource> firstProvider;
    private final Provider<AnchorSource> secondProvider;
    private final Provider<StackEndSource> endProvider;
    private final Provider<Handle> handleProvider;
    private final Provider<MoveThreshold> thresholdProvider;

    public ColumnCountProvider(Provider<AnchorSource> firstProvider,
            Provider<AnchorSource> secondProvider,
            Provider<StackEndSource> endProvider,
            Provider<Handle> handleProvider,
            Provider<MoveThreshold> thresholdProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.endProvider = endProvider;
        this.handleProvider = handleProvider;
        this.thresholdProvider = thresholdProvider;
    }

    @Override
    public final Object get() {
        // Values go in constructor order; the two AnchorSource providers share a type, so the
        // compiler cannot catch them being swapped.
        return new ColumnCount(this.firstProvider.get(), this.secondProvider.get(), this.endProvider.get(), this.handleProvider.get(), this.thresholdProvider.get());
    }
}
