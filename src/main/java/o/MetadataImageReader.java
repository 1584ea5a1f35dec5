package o;

import android.media.ImageReader;

/**
 * Declared nowhere in the first commit: `ProcessingImageReader`'s input reader, a platform image reader of the
 * given size, format and image count, with the capture state holder that the camera's capture callbacks go to.
 */
public final class MetadataImageReader extends ImageReaderProxies.AndroidImageReaderProxy {
    final CaptureStateHolder captureStateHolder = new CaptureStateHolder() {
    };

    MetadataImageReader(int width, int height, int format, int maxImages) {
        super(ImageReader.newInstance(width, height, format, maxImages));
    }
}
