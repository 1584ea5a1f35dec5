package o;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * Declared nowhere in the first commit; written from o/LatestReleaseStrategy, which extends it: how
 * camera images from a reader reach the analyzer. A strategy takes an image from the reader
 * ({@link #obtain}), is given it ({@link #submit}) and drops what waits ({@link #cancel});
 * {@link #toFuture} hands an image to the analyzer on the analyzer's executor. The analyzer closes
 * the image when it is done with it.
 */
abstract class ReleaseStrategy {
    /** While false, every submitted image is closed at once. */
    volatile boolean enabled = true;
    volatile Consumer<ImageProxy> analyzer;
    volatile Executor analyzerExecutor;

    abstract ImageProxy obtain(ImageReaderProxy source);

    abstract void submit(ImageProxy image);

    abstract void cancel();

    /** Completes once the analyzer has run on the image; fails when no analyzer is set or it throws. */
    ListenableFuture<Void> toFuture(ImageProxy image) {
        final Consumer<ImageProxy> analyzer = this.analyzer;
        final Executor executor = this.analyzerExecutor;
        if (analyzer == null || executor == null) {
            return Futures.immediateFailedFuture(new IllegalStateException("No analyzer to take the image"));
        }
        return CallbackToFutureAdapter.getFuture(completer -> {
            executor.execute(() -> {
                try {
                    analyzer.accept(image);
                    completer.set(null);
                } catch (RuntimeException e) {
                    completer.setException(e);
                }
            });
            return "analyze";
        });
    }
}
