package o;

import android.graphics.Matrix;

import androidx.camera.core.impl.utils.ExifData;

public final class FrameInfoAdapter implements FrameInfo {
    public final FrameSource delegate;

    @Override
    public final ImageData getImageData() {
        return this.delegate.getImageData();
    }

    @Override
    public final long getTimestamp() {
        return this.delegate.getTimestamp();
    }

    public FrameInfoAdapter(FrameSource readData) {
        this.delegate = readData;
    }

    @Override
    public final int getFormat() {
        return 0;
    }

    @Override
    public final Matrix getCropTransform() {
        return new Matrix();
    }

    @Override
    public final void setExifData(ExifData.write exifData) {
        this.delegate.setExifData(exifData);
    }
}
