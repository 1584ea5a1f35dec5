package o;

import android.graphics.Matrix;

import androidx.camera.core.impl.utils.ExifData;

/**
 * What is known of a camera image beside its pixels (`SingleImageInfo`, `FrameInfoAdapter`): its tags, time
 * stamp, rotation and sensor-to-buffer transform; it writes its values into an image's Exif data.
 */
public interface ImageInfo {
    ImageClock getImageData();

    long getTimestamp();

    /** The rotation in degrees (a capture result's info gives 0). */
    int getFormat();

    Matrix getCropTransform();

    void setExifData(ExifData.Builder exifData);
}
