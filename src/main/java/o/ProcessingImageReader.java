/*
 * Wraps a camera-facing input reader and an output reader so that a group of tagged capture images
 * is collected, processed and delivered as one result. Input images whose tag is a wanted capture
 * id are kept in imageBundle, and all others are closed. processCaptures waits on one future per
 * id; once all of them complete, it runs surfaceOutput.process on processingExecutor, which writes
 * into the output reader's surface. Each output image clears the bundle, re-arms processCaptures
 * and notifies the client listener. Shared fields are guarded by lock, and isClosed with
 * isProcessing decide when tryRelease may free the readers.
 */
package o;

import android.media.ImageReader;
import android.util.Size;
import android.view.Surface;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ProcessingImageReader
    implements
    ImageReaderProxy,
    ImageReaderProxy.OnImageAvailableListener
{
    /**
     * Processing errors are posted only when both this callback and errorCallbackExecutor are set.
     */
    ErrorCallback errorCallback;

    ImageReaderProxy.OnImageAvailableListener listener;
    Executor listenerExecutor;

    private CallbackToFutureAdapter.Completer<Void> completer;

    Executor errorCallbackExecutor;

    final Object lock = new Object();

    private ImageReaderProxy.OnImageAvailableListener selfListener = this;

    /**
     * Registered on the output reader, so it fires once processing has produced a result. The
     * client listener and executor are read under lock and called outside it, so client code never
     * runs while lock is held.
     */
    private ImageReaderProxy.OnImageAvailableListener inputListener = new ImageReaderProxy.OnImageAvailableListener() {
        @Override
        public final void onImageAvailable(ImageReaderProxy imageReaderProxy) {
            ImageReaderProxy.OnImageAvailableListener onImageAvailableListener2;
            Executor executor;
            synchronized (lock) {

                onImageAvailableListener2 = listener;
                executor = listenerExecutor;
                // Dropping the finished images and re-arming the per-id futures lets the next
                // group of captures be collected.
                imageBundle.clear();
                processCaptures();
            }
            if (onImageAvailableListener2 != null) {
                if (executor != null) {
                    executor.execute(new ImageAvailableNotifier(ProcessingImageReader.this,
                                                                onImageAvailableListener2));
                } else {
                    // With no executor, the client is called on the thread that delivered the
                    // output image.
                    onImageAvailableListener2.onImageAvailable(ProcessingImageReader.this);
                }
            }
        }
    };

    private FutureCallback<List<ImageProxy>> captureCallback = new FutureCallback() {
        @Override
        public final void onSuccess(Object obj) {
            ImageBundle imageBundle2;
            ErrorCallback errorCallback2;
            Executor executor;
            synchronized (lock) {

                if (isClosed) {
                    return;
                }
                // While isProcessing is true, tryRelease and close do not complete the bundle or
                // release the readers while process runs outside lock.
                isProcessing = true;
                imageBundle2 = imageBundle;
                errorCallback2 = errorCallback;
                executor = errorCallbackExecutor;
            }
            try {
                surfaceOutput.process(imageBundle2);
            } catch (Exception exc) {
                // A failed process discards the collected images, and execution still falls
                // through to resetting isProcessing and calling tryRelease.
                synchronized (lock) {
                    imageBundle.clear();
                    if (!(errorCallback2 == null || executor == null)) {
                        executor.execute(new ErrorNotifier.Task(errorCallback2, exc));
                    }
                }
            }
            synchronized (lock) {
                isProcessing = false;
            }
            // A release() that arrived during processing could not finish at that point, so it is
            // retried here.
            tryRelease();
        }

        @Override
        public final void onFailure(Throwable th) {
        }
    };

    boolean isClosed = false;

    boolean isProcessing = false;

    String tag = new String();

    ImageBundle imageBundle = new ImageBundle(Collections.emptyList(), tag);

    /**
     * Ids of the current CaptureBundle's non-null stages; only images tagged with one of these ids
     * are kept.
     */
    final List<Integer> captureIds = new ArrayList<>();

    private ListenableFuture<List<ImageProxy>> processingFuture = Futures.immediateFuture(
        new ArrayList<>());

    final ImageReaderProxy inputImageReader;

    final Executor processingExecutor;
    final ImageReaderProxy outputImageReader;


     final SurfaceOutput surfaceOutput;
    private final ListenableFuture<Void> surfaceReleaseFuture;

    private ListenableFuture<Void> closeFuture;

    public interface ErrorCallback {
        void onError(String str, Throwable th);
    }

    /**
     * Collects the input reader, capture bundle and surface output. The executor defaults to a new
     * single-thread executor and the format to the input reader's own format until overridden.
     */
    static final class Builder {
        protected final CaptureBundle captureBundle;
        protected Executor executor;
        protected int format;
        protected final ImageReaderProxy imageReaderProxy;
        protected final SurfaceOutput surfaceOutput;

        Builder(int maxImages, int stageId, int format2, int maxImages2, CaptureBundle stages, SurfaceOutput surfaceOutput2) {
            this(new MetadataImageReader(maxImages, stageId, format2, maxImages2), stages, surfaceOutput2);
        }

        Builder(ImageReaderProxy imageReaderProxy2, CaptureBundle stages, SurfaceOutput surfaceOutput2) {
            executor = Executors.newSingleThreadExecutor();
            imageReaderProxy = imageReaderProxy2;
            captureBundle = stages;
            surfaceOutput = surfaceOutput2;
            format = imageReaderProxy2.getImageFormat();
        }

        final Builder setExecutor(Executor executor2) {
            executor = executor2;
            return this;
        }

        final Builder setFormat(int i) {
            format = i;
            return this;
        }
    }

    ProcessingImageReader(Builder builder) {
        // Each stage's image stays in the bundle until processing ends, so the input must be able
        // to hold one image per stage at once.
        if (builder.imageReaderProxy.getMaxImages() < builder.captureBundle.getCaptureStages().size()) {
            throw new IllegalArgumentException(
                "MetadataImageReader is smaller than CaptureBundle.");
        }
        inputImageReader = builder.imageReaderProxy;
        int width = inputImageReader.getWidth();
        int height = inputImageReader.getHeight();
        int format = builder.format;
        if (format == 256) {
            // JPEG output goes to a single-row buffer sized for the encoded data
            width = (int) (width * height * 1.5F) + 64000;
            height = 1;
        }
        int outputFormat = builder.format;
        int maxImages = inputImageReader.getMaxImages();
        outputImageReader = new ImageReaderProxies.AndroidImageReaderProxy(ImageReader.newInstance(width, height, outputFormat, maxImages));
        processingExecutor = builder.executor;
        surfaceOutput = builder.surfaceOutput;
        surfaceOutput.setSurface(outputImageReader.getSurface(), builder.format);
        surfaceOutput.setResolution(new Size(inputImageReader.getWidth(), inputImageReader.getHeight()));
        surfaceReleaseFuture = surfaceOutput.getSurfaceFuture();
        // Must come last, because it reads inputImageReader and captureIds, replaces imageBundle
        // and arms the first processCaptures.
        setCaptureBundle(builder.captureBundle);
    }

    @Override
    public final ImageProxy acquireLatestImage() {
        ImageProxy acquireLatestImage;
        synchronized (lock) {
            acquireLatestImage = outputImageReader.acquireLatestImage();
        }
        return acquireLatestImage;
    }

    @Override
    public final ImageProxy acquireNextImage() {
        ImageProxy acquireNextImage;
        synchronized (lock) {
            acquireNextImage = outputImageReader.acquireNextImage();
        }
        return acquireNextImage;
    }

    @Override
    public final void release() {
        synchronized (lock) {
            if (isClosed) {
                return;
            }
            inputImageReader.close();
            outputImageReader.close();
            isClosed = true;
        }
        surfaceOutput.close();
        tryRelease();
    }

    final void tryRelease() {
        // Does nothing until the reader is closed and no processing is running. It then releases
        // both readers, completes the bundle and, once surfaceReleaseFuture finishes, runs
        // CloseRunnable with the completer captured under lock, which only attachCompleter sets.
        CallbackToFutureAdapter.Completer<Void> completer2;
        boolean processing;
        boolean closed;
        synchronized (lock) {
            closed = isClosed;
            processing = isProcessing;
            completer2 = completer;
            if (closed && !processing) {
                inputImageReader.release();
                imageBundle.notifyComplete();
                outputImageReader.release();
            }
        }
        if (closed && !processing) {
            surfaceReleaseFuture.addListener(new ProcessingTasks.CloseRunnable(this, completer2), MoreExecutors.directExecutor());
        }
    }

    @Override
    public final void close() {
        synchronized (lock) {
            listener = null;
            listenerExecutor = null;
            inputImageReader.close();
            outputImageReader.close();
            if (!isProcessing) {
                imageBundle.notifyComplete();
            }
        }
    }

    final ListenableFuture<Void> getTerminationFuture() {
        // While open or still processing, every caller shares one lazily made closeFuture, and
        // nonCancellationPropagating stops one caller's cancel from cancelling it for the others.
        // Once fully closed, the surface release future is mapped to a Void result instead.
        ListenableFuture<Void> issueClosedFuture;
        synchronized (lock) {
            if (!isClosed || isProcessing) {
                if (closeFuture == null) {
                    closeFuture = CallbackToFutureAdapter.getFuture(new ProcessingResolver(this));
                }
                issueClosedFuture = Futures.nonCancellationPropagating(closeFuture);
            } else {
                issueClosedFuture = Futures.transform(surfaceReleaseFuture, new VoidResultMapper(), MoreExecutors.directExecutor());
            }
        }
        return issueClosedFuture;
    }

    @Override
    public final int getWidth() {
        int width;
        synchronized (lock) {
            width = inputImageReader.getWidth();
        }
        return width;
    }

    @Override
    public final int getHeight() {
        int height;
        synchronized (lock) {
            height = inputImageReader.getHeight();
        }
        return height;
    }

    @Override
    public final int getImageFormat() {
        int imageFormat;
        synchronized (lock) {
            imageFormat = outputImageReader.getImageFormat();
        }
        return imageFormat;
    }

    @Override
    public final int getMaxImages() {
        int maxImages;
        synchronized (lock) {
            maxImages = inputImageReader.getMaxImages();
        }
        return maxImages;
    }

    @Override
    public final Surface getSurface() {
        Surface surface;
        synchronized (lock) {
            surface = inputImageReader.getSurface();
        }
        return surface;
    }

    @Override
    public final void setOnImageAvailableListener(ImageReaderProxy.OnImageAvailableListener onImageAvailableListener,
        Executor executor) {
        synchronized (lock) {
            listener = onImageAvailableListener;
            listenerExecutor = executor;
            inputImageReader.setOnImageAvailableListener(selfListener, executor);
            outputImageReader.setOnImageAvailableListener(inputListener, executor);
        }
    }

    @Override
    public final void onImageAvailable(ImageReaderProxy imageReaderProxy) {
        synchronized (lock) {
            if (isClosed) {
                return;
            }
            ImageProxy imageProxy;
            try {
                imageProxy = imageReaderProxy.acquireNextImage();
                if (imageProxy == null) {
                    return;
                }
            } catch (IllegalStateException e) {
                // no image could be acquired from the reader
                return;
            } catch (Throwable th) {
                throw th;
            }
            // The image's tag under the current bundle's key is its capture id. A missing tag
            // yields null, which captureIds never holds, so such images are closed at once.
            Integer tag2 = (Integer) imageProxy.getImageInfo().getImageData().getTag(tag);
            if (captureIds.contains(tag2)) {
                imageBundle.addImage(imageProxy);
            } else {
                imageProxy.close();
            }
        }
    }

    /**
     * Stores the completer that tryRelease later finishes; the returned string is the label
     * CallbackToFutureAdapter attaches to the future.
     */
    public final Object attachCompleter(CallbackToFutureAdapter.Completer<Void> completer2) throws Exception {
        synchronized (lock) {
            completer = completer2;
        }
        return "ProcessingImageReader-close";
    }

    /**
     * Returns a fresh empty holder on each call when the input is not a MetadataImageReader.
     */
    final CaptureStateHolder getCaptureStateHolder() {
        synchronized (lock) {
            if (inputImageReader instanceof MetadataImageReader) {
                return ((MetadataImageReader) inputImageReader).captureStateHolder;
            }
            return new CaptureStateHolder() {
            };
        }
    }

    /**
     * Has no effect after release(). It cancels the previous collection first; a bundle whose
     * stage list is null keeps the old captureIds but still gets a new tag and ImageBundle.
     */
    public final void setCaptureBundle(CaptureBundle captureBundle) {
        synchronized (lock) {
            if (!isClosed) {
                cancelPendingActions();
                if (captureBundle.getCaptureStages() != null) {
                    if (inputImageReader.getMaxImages() < captureBundle.getCaptureStages().size()) {
                        throw new IllegalArgumentException(
                            "CaptureBundle is larger than InputImageReader.");
                    }
                    captureIds.clear();
                    for (CaptureStage captureStage : captureBundle.getCaptureStages()) {
                        if (captureStage != null) {
                            captureIds.add(Integer.valueOf(captureStage.getId()));
                        }
                    }
                }
                // onImageAvailable uses this hash-based tag as the key when it looks up each
                // image's capture id.
                tag = Integer.toString(captureBundle.hashCode());
                imageBundle = new ImageBundle(captureIds, tag);
                processCaptures();
            }
        }
    }

    public final void cancelPendingActions() {
        synchronized (lock) {
            // Cancelling the aggregate also tries to cancel the per-id futures, as Guava's
            // allAsList does, so the aggregate carrying captureCallback fails into the empty
            // onFailure.
            if (!processingFuture.isDone()) {
                processingFuture.cancel(true);
            }
            imageBundle.clear();
        }
    }

    /**
     * Callers hold lock. Two aggregates are built over the same per-id futures: processingFuture
     * is kept for cancelling, and a second one carries captureCallback. An empty captureIds list
     * completes at once, so processing runs on an empty bundle.
     */
    final void processCaptures() {
        List arrayList = new ArrayList();
        for (Integer num : captureIds) {
            arrayList.add(imageBundle.getFuture(num.intValue()));
        }
        processingFuture = Futures.allAsList(arrayList);
        Futures.addCallback(Futures.allAsList(arrayList), captureCallback, processingExecutor);
    }
}
