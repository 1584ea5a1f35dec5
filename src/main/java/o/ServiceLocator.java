/*
 * Registry contract: register instances, look them up by class, clear them, and trim memory.
 */
package o;

public interface ServiceLocator {
    void clear();

    <T> T get(int i, Class<T> cls);

    <T> T get(Class<T> cls);

    <T> void register(T t);

    void trimMemory(int i);
}
