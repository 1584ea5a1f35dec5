/*
 * Request builder subclass in which every override forwards its arguments to a superclass method
 * and casts the result to GlideRequest<TranscodeType>. Because of those casts, a chain of
 * configuration calls keeps producing GlideRequest objects, whichever of the two superclass return
 * types a method declares. It declares no fields; the Glide instance, request manager, transcode
 * class and context go straight to the superclass constructor. If a superclass call returns
 * something other than a GlideRequest, the cast throws ClassCastException.
 */
package o;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public final class GlideRequest<TranscodeType> extends PausingDispatcherKt$whenStateAtLeast$2 implements Cloneable {
    /**
     * Package-private; GlideRequests creates instances, passing itself as the request manager
     * along with the class it was asked for.
     */
    GlideRequest(Glide glide, LiveData$LifecycleBoundObserver requestManager, Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * At run time the cast checks only the GlideRequest class; TranscodeType is erased, so a
     * mismatched type argument is not detected here.
     */
    @Override
    public final PausingDispatcherKt$whenStateAtLeast$2 RemoteActionCompatParcelizer(
            access$setUserSetRestorationPolicy$p requestListener) {
        return (GlideRequest<TranscodeType>) super.RemoteActionCompatParcelizer(requestListener);
    }

    /**
     * Same method name as the overload above; the parameter type decides which superclass overload
     * receives the argument.
     */
    @Override
    public final PausingDispatcherKt$whenStateAtLeast$2 RemoteActionCompatParcelizer(
            PageFetcherSnapshotState$consumePrependGenerationIdAsFlow$1 centerCrop) {
        return (GlideRequest<TranscodeType>) super.RemoteActionCompatParcelizer(centerCrop);
    }

    /**
     * Forwards to the superclass's RemoteActionCompatParcelizer, not IconCompatParcelizer, passing
     * the options through unchanged.
     */
    @Override
    public final PageFetcherSnapshotState$consumePrependGenerationIdAsFlow$1 IconCompatParcelizer(
            PageFetcherSnapshotState$consumePrependGenerationIdAsFlow$1 requestOptions) {
        return (GlideRequest<TranscodeType>) super.RemoteActionCompatParcelizer(requestOptions);
    }

    @Override
    public final PageFetcherSnapshotState$consumePrependGenerationIdAsFlow$1 IconCompatParcelizer() {
        return (GlideRequest<TranscodeType>) super.IconCompatParcelizer();
    }

    /**
     * Forwards with no arguments; the cast lets the result be used as a GlideRequest for further
     * chained calls.
     */
    @Override
    public final PageFetcherSnapshotState$consumePrependGenerationIdAsFlow$1 AudioAttributesCompatParcelizer() {
        return (GlideRequest<TranscodeType>) super.AudioAttributesCompatParcelizer();
    }

    @Override
    public final PausingDispatcherKt$whenStateAtLeast$2 RemoteActionCompatParcelizer() {
        return (GlideRequest<TranscodeType>) super.RemoteActionCompatParcelizer();
    }

    /**
     * Returns the result of the superclass's no-argument RemoteActionCompatParcelizer, the same
     * call the override above makes, under the
     * PageFetcherSnapshotState$consumePrependGenerationIdAsFlow$1 return type.
     */
    @Override
    public final PageFetcherSnapshotState$consumePrependGenerationIdAsFlow$1 write() {
        return (GlideRequest<TranscodeType>) super.RemoteActionCompatParcelizer();
    }

    /**
     * Builds its result from the superclass's no-argument RemoteActionCompatParcelizer rather than
     * Object.clone, so what gets copied, if anything, is decided there.
     */
    @Override
    public final Object clone() throws CloneNotSupportedException {
        return (GlideRequest<TranscodeType>) super.RemoteActionCompatParcelizer();
    }

    @Override
    public final PageFetcherSnapshotState$consumePrependGenerationIdAsFlow$1 AudioAttributesCompatParcelizer(
            Class resourceClass) {
        return (GlideRequest<TranscodeType>) super.AudioAttributesCompatParcelizer(resourceClass);
    }

    @Override
    public final PageFetcherSnapshotState$consumePrependGenerationIdAsFlow$1 RemoteActionCompatParcelizer(
            deliverCancellation downsampleStrategy) {
        return (GlideRequest<TranscodeType>) super.RemoteActionCompatParcelizer(downsampleStrategy);
    }

    @Override
    public final PageFetcherSnapshotState$consumePrependGenerationIdAsFlow$1 write(
            DownsampleStrategy downsampleStrategy) {
        return (GlideRequest<TranscodeType>) super.write(downsampleStrategy);
    }

    /**
     * Accepts any PausingDispatcherKt$whenStateAtLeast$2, not only a GlideRequest, and passes it
     * on as given.
     */
    @Override
    public final PausingDispatcherKt$whenStateAtLeast$2 IconCompatParcelizer(
            PausingDispatcherKt$whenStateAtLeast$2 thumbnailRequest) {
        return (GlideRequest<TranscodeType>) super.IconCompatParcelizer(thumbnailRequest);
    }

    @Override
    public final PageFetcherSnapshotState$consumePrependGenerationIdAsFlow$1 read() {
        return (GlideRequest<TranscodeType>) super.read();
    }

    /**
     * The DecodeFormat parameter type picks the matching superclass write overload at compile
     * time.
     */
    @Override
    public final PageFetcherSnapshotState$consumePrependGenerationIdAsFlow$1 write(
            DecodeFormat decodeFormat) {
        return (GlideRequest<TranscodeType>) super.write(decodeFormat);
    }

    @Override
    public final PausingDispatcherKt$whenStateAtLeast$2 AudioAttributesCompatParcelizer(
            access$setUserSetRestorationPolicy$p supplier) {
        return (GlideRequest<TranscodeType>) super.AudioAttributesCompatParcelizer(supplier);
    }

    /**
     * The Uri goes to the superclass read(Uri); a null Uri is passed on as is.
     */
    @Override
    public final PausingDispatcherKt$whenStateAtLeast$2 read(Uri uri) {
        return (GlideRequest<TranscodeType>) super.read(uri);
    }

    /**
     * The Object parameter accepts any type; the superclass overload decides what it supports.
     */
    @Override
    public final PausingDispatcherKt$whenStateAtLeast$2 AudioAttributesCompatParcelizer(Object
            bmp) {
        return (GlideRequest<TranscodeType>) super.AudioAttributesCompatParcelizer(bmp);
    }

    @Override
    public final PausingDispatcherKt$whenStateAtLeast$2 RemoteActionCompatParcelizer(String
            url) {
        return (GlideRequest<TranscodeType>) super.RemoteActionCompatParcelizer(url);
    }

    /**
     * Each of the four no-argument overrides from here down calls the superclass method of the
     * same name.
     */
    @Override
    public final PageFetcherSnapshotState$consumePrependGenerationIdAsFlow$1 RatingCompat() {
        return (GlideRequest<TranscodeType>) super.RatingCompat();
    }

    @Override
    public final PageFetcherSnapshotState$consumePrependGenerationIdAsFlow$1 MediaBrowserCompat$MediaItem() {
        return (GlideRequest<TranscodeType>) super.MediaBrowserCompat$MediaItem();
    }

    @Override
    public final PageFetcherSnapshotState$consumePrependGenerationIdAsFlow$1 ParcelableVolumeInfo() {
        return (GlideRequest<TranscodeType>) super.ParcelableVolumeInfo();
    }

    @Override
    public final PageFetcherSnapshotState$consumePrependGenerationIdAsFlow$1 MediaSessionCompat$ResultReceiverWrapper() {
        return (GlideRequest<TranscodeType>) super.MediaSessionCompat$ResultReceiverWrapper();
    }

    /**
     * Width and height are passed in that order, unchanged and unvalidated here.
     */
    @Override
    public final PageFetcherSnapshotState$consumePrependGenerationIdAsFlow$1 RemoteActionCompatParcelizer(
            int width, int height) {
        return (GlideRequest<TranscodeType>) super.RemoteActionCompatParcelizer(width, height);
    }

    @Override
    public final PageFetcherSnapshotState$consumePrependGenerationIdAsFlow$1 IconCompatParcelizer(int
            duration) {
        return (GlideRequest<TranscodeType>) super.IconCompatParcelizer(duration);
    }

    @Override
    public final PageFetcherSnapshotState$consumePrependGenerationIdAsFlow$1 RemoteActionCompatParcelizer(
            Priority priority) {
        return (GlideRequest<TranscodeType>) super.RemoteActionCompatParcelizer(priority);
    }

    /**
     * Option and value travel together in one call, so the superclass sees the pair exactly as
     * given.
     */
    @Override
    public final PageFetcherSnapshotState$consumePrependGenerationIdAsFlow$1 read(
            onActivityPreDestroyed option, Object value) {
        return (GlideRequest<TranscodeType>) super.read(option, value);
    }

    @Override
    public final PageFetcherSnapshotState$consumePrependGenerationIdAsFlow$1 RemoteActionCompatParcelizer(
            onActivityPostCreated key) {
        return (GlideRequest<TranscodeType>) super.RemoteActionCompatParcelizer(key);
    }

    /**
     * The float reaches the superclass unchanged; this override applies no range rule of its own.
     */
    @Override
    public final PageFetcherSnapshotState$consumePrependGenerationIdAsFlow$1 write(float
            sizeMultiplier) {
        return (GlideRequest<TranscodeType>) super.write(sizeMultiplier);
    }

    /**
     * Separate from IconCompatParcelizer(int), which overload resolution picks for int arguments.
     */
    @Override
    public final PageFetcherSnapshotState$consumePrependGenerationIdAsFlow$1 IconCompatParcelizer(
            boolean enabled) {
        return (GlideRequest<TranscodeType>) super.IconCompatParcelizer(enabled);
    }

    @Override
    public final PageFetcherSnapshotState$consumePrependGenerationIdAsFlow$1 write(
            onActivityResumed context) {
        return (GlideRequest<TranscodeType>) super.write(context);
    }

    /**
     * A boolean argument selects this overload rather than write(float); the two forward to
     * different superclass methods.
     */
    @Override
    public final PageFetcherSnapshotState$consumePrependGenerationIdAsFlow$1 write(boolean
            remoteAction) {
        return (GlideRequest<TranscodeType>) super.write(remoteAction);
    }
}
