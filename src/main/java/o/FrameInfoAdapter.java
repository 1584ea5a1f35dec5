/*
 * Adapts a CaptureResultInfo to ImageInfo by forwarding tags, timestamp and EXIF population to it.
 * The format and crop transform are fixed values instead.
 */
package o;

import android.graphics.Matrix;

import androidx.camera.core.impl.utils.ExifData;

public final class FrameInfoAdapter implements ImageInfo {
    public final CaptureResultInfo delegate;

    @Override
    public final ImageClock getImageData() {
        return this.delegate.tags();
    }

    @Override
    public final long getTimestamp() {
        return this.delegate.timestamp();
    }

    public FrameInfoAdapter(CaptureResultInfo readData) {
        this.delegate = readData;
    }

    @Override
    public final int getFormat() {
        // Always 0, whatever the delegate holds.
        return 0;
    }

    @Override
    public final Matrix getCropTransform() {
        // A new identity matrix on each call, so a caller changing it affects no other caller.
        return new Matrix();
    }

    @Override
    public final void setExifData(ExifData.Builder exifData) {
        this.delegate.populateExifData(exifData);
    }
}
