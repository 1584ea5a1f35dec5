/*
 * Each subscriber maps every item to a key and asks the comparer whether it equals the previous
 * item's key. subscribeActual picks the conditional variant when the downstream can refuse items,
 * else the plain one. Each subscription gets its own hasKey and lastKey state. Items are either
 * pushed through onNext and tryOnNext, or pulled through poll when fusion is active, and both
 * paths update the same state. The first item always passes: keys 1, 1, 2, 1 let the first, third
 * and fourth items through.
 */
package o;

/**
 * Passes an item on only when its key, computed by the mapper, differs from the key of the item before it.
 */
public final class MapOperator<T, K> extends UpstreamFlow<T, T> {
    private Mapper<? super T, K> mapper;
    private KeyComparer<? super K, ? super K> comparer;

    public MapOperator(final Flow<T> source, final Mapper<? super T, K> mapper, final KeyComparer<? super K, ? super K> comparer) {
        super(source);
        this.mapper = mapper;
        this.comparer = comparer;
    }

    @Override
    public final void subscribeActual(final FlowSubscriber<? super T> subscriber) {
        // Conditional downstreams get a subscriber that relays tryOnNext answers, so an item the
        // downstream refuses is handled like a dropped duplicate.
        if (subscriber instanceof ConditionalSubscriber) {
            final ConditionalSubscriber conditional = (ConditionalSubscriber)subscriber;
            this.source.subscribe(new MapConditionalSubscriber(conditional, this.mapper, this.comparer));
            return;
        }
        this.source.subscribe(new MapSubscriber(subscriber, this.mapper, this.comparer));
    }

    static final class MapSubscriber<T, K> extends FusedSubscriber<T, T> implements ConditionalSubscriber<T> {
        /**
         * False until the first key is seen, so the first item passes without a comparison.
         */
        private boolean hasKey;
        private K lastKey;
        private Mapper<? super T, K> mapper;
        private KeyComparer<? super K, ? super K> comparer;

        MapSubscriber(final FlowSubscriber<? super T> subscriber, final Mapper<? super T, K> mapper, final KeyComparer<? super K, ? super K> comparer) {
            super(subscriber);
            this.mapper = mapper;
            this.comparer = comparer;
        }

        @Override
        public final void onNext(final T t) {
            // A dropped item used one unit of demand without reaching downstream, so one more is
            // requested to keep the count balanced.
            if (!this.tryOnNext(t)) {
                this.upstream.request(1L);
            }
        }

        @Override
        public final boolean tryOnNext(final T t) {
            if (this.done) {
                return false;
            }
            // With fusion active, filtering happens in poll, so the call is forwarded unchanged.
            if (this.sourceMode != 0) {
                this.downstream.onNext(t);
                return true;
            }
            K key;
            try {
                key = this.mapper.apply(t);
                final boolean hasKey = this.hasKey;
                if (hasKey) {
                    final boolean sameKey = this.comparer.test(this.lastKey, key);
                    // The key is stored even when equal, so each item is compared with the one
                    // right before it, not with the last one passed.
                    this.lastKey = key;
                    if (sameKey) {
                        return false;
                    }
                }
                else {
                    this.hasKey = true;
                    this.lastKey = key;
                }
            }
            catch (Throwable e) {
                // Returning true after failing keeps onNext from requesting another item.
                this.fail(e);
                return true;
            }
            this.downstream.onNext(t);
            return true;
        }

        @Override
        public final int requestFusion(final int mode) {
            return this.requestUpstreamFusion(mode);
        }

        @Override
        public final T poll() throws Exception {
            // Loops until an item with a new key turns up or the queue is empty; exceptions from
            // mapper or comparer leave poll uncaught rather than going through fail.
            K lastKey;
            T value;
            while (true) {
                value = this.queue.poll();
                if (value == null) {
                    return null;
                }
                lastKey = this.mapper.apply(value);
                if (!this.hasKey) {
                    break;
                }
                if (!this.comparer.test(this.lastKey, lastKey)) {
                    this.lastKey = lastKey;
                    return value;
                }
                this.lastKey = lastKey;
                // a dropped item is replaced by a new request unless the source is synchronous (mode 1)
                if (this.sourceMode != 1) {
                    this.upstream.request(1L);
                }
            }
            // Reached only for the first item, which passes unconditionally and seeds lastKey.
            this.hasKey = true;
            this.lastKey = lastKey;
            return value;
        }
    }

    /**
     * Same key logic as MapSubscriber, except each forwarding step returns the downstream's
     * tryOnNext answer.
     */
    static final class MapConditionalSubscriber<T, K> extends ConditionalFusedSubscriber<T, T> {
        private boolean hasKey;
        private K lastKey;
        private Mapper<? super T, K> mapper;
        private KeyComparer<? super K, ? super K> comparer;

        MapConditionalSubscriber(final ConditionalSubscriber<? super T> subscriber, final Mapper<? super T, K> mapper, final KeyComparer<? super K, ? super K> comparer) {
            super(subscriber);
            this.mapper = mapper;
            this.comparer = comparer;
        }

        @Override
        public final void onNext(final T t) {
            if (!this.tryOnNext(t)) {
                this.upstream.request(1L);
            }
        }

        @Override
        public final boolean tryOnNext(final T t) {
            if (this.done) {
                return false;
            }
            if (this.sourceMode != 0) {
                // The downstream's answer decides whether onNext asks for a replacement item.
                return this.downstream.tryOnNext(t);
            }
            K key;
            try {
                key = this.mapper.apply(t);
                final boolean hasKey = this.hasKey;
                if (hasKey) {
                    final boolean sameKey = this.comparer.test(this.lastKey, key);
                    this.lastKey = key;
                    if (sameKey) {
                        return false;
                    }
                }
                else {
                    this.hasKey = true;
                    this.lastKey = key;
                }
            }
            catch (Throwable e) {
                this.fail(e);
                return true;
            }
            // A refusal by the downstream returns false, so onNext requests one more item, just as
            // for a duplicate.
            return this.downstream.tryOnNext(t);
        }

        @Override
        public final int requestFusion(final int mode) {
            return this.requestUpstreamFusion(mode);
        }

        @Override
        public final T poll() throws Exception {
            K lastKey;
            T value;
            while (true) {
                value = this.queue.poll();
                if (value == null) {
                    return null;
                }
                lastKey = this.mapper.apply(value);
                if (!this.hasKey) {
                    break;
                }
                if (!this.comparer.test(this.lastKey, lastKey)) {
                    this.lastKey = lastKey;
                    return value;
                }
                this.lastKey = lastKey;
                // a dropped item is replaced by a new request unless the source is synchronous (mode 1)
                if (this.sourceMode != 1) {
                    this.upstream.request(1L);
                }
            }
            this.hasKey = true;
            this.lastKey = lastKey;
            return value;
        }
    }
}
