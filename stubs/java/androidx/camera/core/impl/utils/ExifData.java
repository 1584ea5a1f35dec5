/*
 * Stand-in for CameraX's androidx.camera.core.impl.utils.ExifData (CameraX is not served): the Exif
 * values of a captured image. Only its builder is named, which an image's info fills (o/SingleImageInfo,
 * o/CaptureResultInfo, o/FrameInfoAdapter); no image is written here.
 */
package androidx.camera.core.impl.utils;

public final class ExifData {
    private ExifData() {
    }

    public static final class Builder {
        private int orientationDegrees;

        public Builder setOrientationDegrees(int degrees) {
            this.orientationDegrees = degrees;
            return this;
        }
    }
}
