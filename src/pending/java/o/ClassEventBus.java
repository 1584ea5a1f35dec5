/*
 * Subscribes handlers to events of a given class, optionally delivered through an executor.
 */
package o;

import java.util.concurrent.Executor;

public interface ClassEventBus {
    <T> void subscribe(Class<T> clazz, TypedEventHandler<? super T> listener);

    <T> void subscribe(Class<T> clazz, Executor executor, TypedEventHandler<? super T> listener);
}
