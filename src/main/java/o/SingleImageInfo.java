package o;

import android.graphics.Matrix;

/** The info of one camera image: its tags, time stamp, rotation and sensor-to-buffer transform. */
public final class SingleImageInfo implements ImageInfo {
    private final ImageClock tags;
    private final long timestamp;
    private final int rotationDegrees;
    private final Matrix transform;

    public SingleImageInfo(ImageClock tags, long timestamp, int rotationDegrees, Matrix transform) {
        this.tags = tags;
        this.timestamp = timestamp;
        this.rotationDegrees = rotationDegrees;
        this.transform = transform;
    }
}
