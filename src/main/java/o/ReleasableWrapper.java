package o;

import android.graphics.Rect;
import android.media.Image;

import java.util.HashSet;
import java.util.Set;

/**
 * Declared nowhere in the first commit: the base of o/CloseOnceReleasable and
 * o/LatestReleaseStrategy's in-flight image. It stands for the camera image it wraps (the copies'
 * `Releasable` is that image, o.ImageProxy), hands every call on to it, and tells its listeners
 * once the image is closed.
 */
public class ReleasableWrapper implements ImageProxy {
    protected final ImageProxy releasable;
    protected final Set<CloseListener> listeners = new HashSet<>();

    protected ReleasableWrapper(ImageProxy releasable) {
        this.releasable = releasable;
    }

    @Override
    public void close() {
        releasable.close();
        Set<CloseListener> closed;
        synchronized (this) {
            closed = new HashSet<>(listeners);
        }
        for (CloseListener listener : closed) {
            listener.onClose(this);
        }
    }

    @Override
    public void setCropRect(Rect rect) {
        releasable.setCropRect(rect);
    }

    @Override
    public int getFormat() {
        return releasable.getFormat();
    }

    @Override
    public int getHeight() {
        return releasable.getHeight();
    }

    @Override
    public int getWidth() {
        return releasable.getWidth();
    }

    @Override
    public PlaneProxy[] getPlanes() {
        return releasable.getPlanes();
    }

    @Override
    public ImageInfo getImageInfo() {
        return releasable.getImageInfo();
    }

    @Override
    public Image getImage() {
        return releasable.getImage();
    }

    /** Told when a wrapped image has been closed. */
    public interface CloseListener {
        void onClose(ImageProxy image);
    }
}
