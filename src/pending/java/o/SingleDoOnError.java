/*
 * Wraps a single-value source so that a consumer sees each error before it goes downstream, while
 * subscription and success signals pass through unchanged. subscribeInternal wraps the downstream
 * observer in DoOnErrorObserver and subscribes that wrapper to the source, so every signal goes
 * through it.
 */
package o;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.functions.Consumer;

public final class SingleDoOnError<T> extends AbstractSingle<T> {
    private SingleProducer<T> source;
    /**
     * A side effect only: if it throws, its exception is merged with the original error, not put
     * in its place.
     */
    final Consumer<? super Throwable> onError;

    public SingleDoOnError(SingleProducer<T> source2, Consumer<? super Throwable> action) {
        this.source = source2;
        this.onError = action;
    }

    @Override // o.AbstractSingle
    public final void subscribeInternal(ResultObserver<? super T> observer) {
        this.source.subscribe(new DoOnErrorObserver(observer));
    }

    final class DoOnErrorObserver implements ResultObserver<T> {
        private SingleDoOnError<T> parent;
        private final ResultObserver<? super T> downstream;

        @Override // o.ResultObserver
        public final void onSubscribe(SubscriptionHandle handle) {
            this.downstream.onSubscribe(handle);
        }

        @Override // o.ResultObserver
        public final void onSuccess(T t) {
            this.downstream.onSuccess(t);
        }

        DoOnErrorObserver(ResultObserver<? super T> observer) {
            // Captures the enclosing operator so onError can reach its consumer.
            this.parent = SingleDoOnError.this;
            this.downstream = observer;
        }

        @Override // o.ResultObserver
        public final void onError(Throwable th) {
            try {
                // The consumer runs before downstream hears of the error.
                this.parent.onError.accept(th);
            } catch (Throwable th2) {
                // This runs before any merging, so if throwIfFatal throws, downstream is never
                // notified.
                FatalErrors.throwIfFatal(th2);
                // Downstream gets both failures together, for example the source's IOException and
                // the consumer's IllegalStateException inside one CompositeException.
                th = new CompositeException(th, th2);
            }
            this.downstream.onError(th);
        }
    }
}
