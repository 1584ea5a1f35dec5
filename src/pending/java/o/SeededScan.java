/*
 * For each subscriber, gets a new seed from seedSupplier and subscribes an ErrorEvent$Device.read
 * wrapper holding the observer, accumulator and seed to the frame source; a failure while
 * obtaining the seed goes to the observer instead.
 */
package o;

import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.concurrent.Callable;

public final class SeededScan<T, R> extends component13<R> {
    private FrameSource<T> frame;
    private Callable<R> seedSupplier;
    private getResource<R, ? super T, R> accumulator;

    public SeededScan(FrameSource<T> frame,
                      Callable<R> seedSupplier,
                      getResource<R, ? super T, R> accumulator) {
        this.frame = frame;
        this.seedSupplier = seedSupplier;
        this.accumulator = accumulator;
    }

    @Override
    public final void AudioAttributesCompatParcelizer(getAction<? super R> observer) {
        R seed;
        try {
            seed = ActionEvent$CiTest$Companion.read(seedSupplier.call(), "The seedSupplier returned a null value");
        } catch (Throwable e) {
            MediaBrowserCompat$ItemReceiver.IconCompatParcelizer(e);
            // EmptyDisposable.error calls onSubscribe, then onError, and the return that follows
            // skips subscribing upstream.
            EmptyDisposable.error(e, observer);
            return;
        }

        frame.subscribe(new ErrorEvent$Device.read<>(observer, accumulator, seed));
    }
}
