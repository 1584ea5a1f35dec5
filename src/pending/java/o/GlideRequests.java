/*
 * Request manager subclass that builds GlideRequest instances and passes option objects to the
 * superclass as GlideOptions-based values.
 */
package o;

import android.content.Context;

import com.bumptech.glide.Glide;

public final class GlideRequests extends LiveData$LifecycleBoundObserver {
    public GlideRequests(Glide glide, PageFetcher$injectRemoteEvents$1$invokeSuspend$$inlined$collect$1$1 lifecycle, PageFetcherSnapshot$collectAsGenerationalViewportHints$$inlined$simpleFlatMapLatest$1$lambda$1$1$1 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public final void read(access$getUserSetRestorationPolicy$p requestOptions) {
        // GlideOptions go through unchanged; any other options are first read into a fresh
        // GlideOptions.
        if (requestOptions instanceof GlideOptions) {
            super.read(requestOptions);
        } else {
            super.read(new GlideOptions().read(requestOptions));
        }
    }

    @Override
    public final PausingDispatcherKt$whenStateAtLeast$2 RemoteActionCompatParcelizer(Class cls) {
        // Passes the inherited AudioAttributesCompatParcelizer and RemoteActionCompatParcelizer
        // fields with this manager and the requested class.
        return new GlideRequest<>(AudioAttributesCompatParcelizer, this, cls, RemoteActionCompatParcelizer);
    }
}
