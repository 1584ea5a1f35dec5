/*
 * Stream operator built on RxJava's eager concat-map. Each upstream item is mapped to an inner
 * publisher, and up to maxConcurrency inners are subscribed ahead of time. Their results are still
 * emitted in upstream order.
 */
package o;

import io.reactivex.internal.operators.flowable.FlowableConcatMapEager;
import io.reactivex.internal.util.ErrorMode;

public final class ConcatMapEager<T, R> extends StreamSource<R> {
    private StreamPublisher<T> source;
    private MapFunction<? super T, ? extends StreamPublisher<? extends R>> mapper;
    private int maxConcurrency;
    private int prefetch;
    /**
     * RxJava error mode: stop at once, or hold errors until the current inner or all sources end.
     */
    private ErrorMode errorMode;

    public ConcatMapEager(StreamPublisher<T> publisher, MapFunction<? super T, ? extends StreamPublisher<? extends R>> action, int prefetch, int maxConcurrency, ErrorMode errorMode) {
        source = publisher;
        mapper = action;
        this.prefetch = prefetch;
        this.maxConcurrency = maxConcurrency;
        this.errorMode = errorMode;
    }

    @Override
    public final void subscribeActual(StreamSubscriber<? super R> subscriber) {
        // Nothing upstream runs until a subscriber arrives, and each subscription gets its own
        // inner subscriber.
        source.subscribe(new FlowableConcatMapEager.ConcatMapEagerDelayErrorSubscriber<>(subscriber, mapper, prefetch, maxConcurrency, errorMode));
    }
}
