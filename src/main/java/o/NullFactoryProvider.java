/*
 * Package-private MergerFactory that always returns null instead of a Merger.
 */
package o;

final class NullFactoryProvider extends MergerFactory {
    NullFactoryProvider() {
    }

    @Override
    public final Merger createMerger() {
        return null;
    }
}
