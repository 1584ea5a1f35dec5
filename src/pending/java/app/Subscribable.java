/*
 * A callback that receives a SubscriptionEmitter for T and may throw any Exception.
 */
package app;

public interface Subscribable<T> {

    void subscribe(SubscriptionEmitter<T> emitter) throws Exception;

}
