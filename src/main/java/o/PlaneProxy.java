package o;

import java.nio.ByteBuffer;

/** One plane of an `ImageProxy`: its pixels and their strides. */
public interface PlaneProxy {
    int getRowStride();

    int getPixelStride();

    ByteBuffer getBuffer();
}
