/*
 * Holds one camera image's info: the constructor stores all four values, and each getter hands one
 * back unchanged.
 */
package o;

import android.graphics.Matrix;

import androidx.camera.core.impl.utils.ExifData;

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

    @Override
    public ImageClock getImageData() {
        return tags;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public int getFormat() {
        return rotationDegrees;
    }

    @Override
    public Matrix getCropTransform() {
        return transform;
    }

    @Override
    public void setExifData(ExifData.Builder exifData) {
        // The stored rotation goes into the EXIF builder as it is, so a 90 sets orientation
        // degrees to 90.
        exifData.setOrientationDegrees(rotationDegrees);
    }
}
