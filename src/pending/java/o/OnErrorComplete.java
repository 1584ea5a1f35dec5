/*
 * Operator that turns an upstream error into completion when a predicate accepts that error, and
 * passes success values, completion and rejected errors through unchanged. Each subscription wraps
 * the downstream observer in an OnErrorCompleteObserver, which subscribes to the source and passes
 * itself downstream so disposal reaches the upstream handle.
 */
package o;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.disposables.DisposableHelper;

public final class OnErrorComplete<T> extends UpstreamOperator<T, T>
{
    /**
     * One predicate is shared by every subscription of this operator.
     */
    private CheckedPredicate<? super Throwable> predicate;
    
    public OnErrorComplete(final ValueSource<T> source, final CheckedPredicate<? super Throwable> predicate) {
        super(source);
        this.predicate = predicate;
    }
    
    @Override
    public final void subscribeObserver(final ValueObserver<? super T> observer) {
        this.source.subscribe(new OnErrorCompleteObserver<T>(observer, this.predicate));
    }
    
    static final class OnErrorCompleteObserver<T> implements ValueObserver<T>, DisposableHandle
    {
        private CheckedPredicate<? super Throwable> predicate;
        private ValueObserver<? super T> downstream;
        private DisposableHandle upstream;
        
        OnErrorCompleteObserver(final ValueObserver<? super T> downstream, final CheckedPredicate<? super Throwable> predicate) {
            this.downstream = downstream;
            this.predicate = predicate;
        }
        
        @Override
        public final void onSubscribe(final DisposableHandle disposable) {
            // validate accepts only the first disposable; a repeated onSubscribe is not forwarded.
            if (DisposableHelper.validate(this.upstream, disposable)) {
                this.upstream = disposable;
                // Passing this rather than the upstream handle lets downstream disposal go through
                // dispose() below.
                this.downstream.onSubscribe(this);
            }
        }
        
        @Override
        public final void onSuccess(final T value) {
            this.downstream.onSuccess(value);
        }
        
        @Override
        public final void onError(final Throwable t) {
            final boolean matches;
            try {
                matches = this.predicate.test(t);
            }
            catch (Throwable predicateError) {
                // Fatal errors are rethrown; any other predicate failure is reported together with
                // the original error in a CompositeException, original first.
                StreamHelpers.throwIfFatal(predicateError);
                this.downstream.onError(new CompositeException(new Throwable[] { t, predicateError }));
                return;
            }
            // For example, with a predicate that accepts IOException, an IOException ends the
            // stream with onComplete while an IllegalStateException still reaches onError.
            if (matches) {
                this.downstream.onComplete();
                return;
            }
            this.downstream.onError(t);
        }
        
        @Override
        public final void onComplete() {
            this.downstream.onComplete();
        }
        
        @Override
        public final boolean isDisposed() {
            // Relies on onSubscribe having stored the upstream handle; before that, upstream is
            // null.
            return this.upstream.isDisposed();
        }
        
        @Override
        public final void dispose() {
            this.upstream.dispose();
        }
    }
}
