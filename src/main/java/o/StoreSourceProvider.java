/*
 * Supplies the registry's default source on every call.
 */
package o;

public final class StoreSourceProvider implements SourceProvider {
    @Override
    public final Sources.Source getSource() {
        return SourceRegistry.DEFAULT_SOURCE;
    }
}
