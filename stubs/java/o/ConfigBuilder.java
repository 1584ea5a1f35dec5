/*
 * CameraX's ExtendableBuilder under the name o/ConfigWrapper gives it (CameraX is not served): a
 * builder of a config of type T, over the options it writes.
 */
package o;

public interface ConfigBuilder<T> {
    NoOpTimeProvider getWritableConfig();
}
