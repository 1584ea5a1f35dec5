/*
 * Stand-in: RxJava 2's Consumer (io.reactivex.functions.Consumer, served) under the name
 * o/ResolveDebugConsumer implements; it is that consumer.
 */
package o;

import io.reactivex.functions.Consumer;

public interface ValueConsumer<T> extends Consumer<T> {
}
