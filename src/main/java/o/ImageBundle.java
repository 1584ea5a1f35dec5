package o;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Declared nowhere in the first commit: the images of one capture that `ProcessingImageReader` collects, one future
 * per capture id, each completed by the image whose tag (under the bundle's tag key) is that id.
 */
public final class ImageBundle {
    private final List<Integer> captureIds;
    private final String tagKey;
    private final Map<Integer, CallbackToFutureAdapter.Completer<ImageProxy>> completers = new HashMap<>();
    private final Map<Integer, ListenableFuture<ImageProxy>> futures = new HashMap<>();
    private final List<ImageProxy> images = new ArrayList<>();
    private boolean closed;

    ImageBundle(List<Integer> captureIds, String tagKey) {
        this.captureIds = new ArrayList<>(captureIds);
        this.tagKey = tagKey;
        newFutures();
    }

    private void newFutures() {
        synchronized (this) {
            for (Integer id : captureIds) {
                futures.put(id, CallbackToFutureAdapter.getFuture(completer -> {
                    synchronized (this) {
                        completers.put(id, completer);
                    }
                    return "captureId:" + id;
                }));
            }
        }
    }

    /** The future of the image with the given capture id. */
    ListenableFuture<ImageProxy> getFuture(int captureId) {
        synchronized (this) {
            ListenableFuture<ImageProxy> future = futures.get(captureId);
            if (future == null) {
                throw new IllegalArgumentException("No capture id " + captureId + " in this bundle");
            }
            return future;
        }
    }

    /** Completes the future of the image's capture id; after `notifyComplete` the image is closed. */
    void addImage(ImageProxy image) {
        synchronized (this) {
            if (closed) {
                image.close();
                return;
            }
            Object id = image.getImageInfo().getImageData().getTag(tagKey);
            CallbackToFutureAdapter.Completer<ImageProxy> completer = completers.get(id);
            if (completer == null) {
                throw new IllegalArgumentException("No capture id " + id + " in this bundle");
            }
            images.add(image);
            completer.set(image);
        }
    }

    /** Closes the images so far and starts over with new futures. */
    void clear() {
        synchronized (this) {
            if (closed) {
                return;
            }
            closeImages();
            completers.clear();
            futures.clear();
            newFutures();
        }
    }

    /** Closes the images; the bundle takes no more. */
    void notifyComplete() {
        synchronized (this) {
            if (closed) {
                return;
            }
            closed = true;
            closeImages();
        }
    }

    private void closeImages() {
        for (ImageProxy image : images) {
            image.close();
        }
        images.clear();
    }
}
