/*
 * Decodes a ByteBuffer by wrapping it as an InputStream. The stream is handed to the
 * StreamLoader's decode together with its header parsers and array pool, and with empty decode
 * callbacks.
 */
package o;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class BufferStreamObserver implements DataDecoder {
    private final StreamLoader streamLoader;

    public BufferStreamObserver(StreamLoader streamLoader) {
        this.streamLoader = streamLoader;
    }

    @Override
    public final boolean handles(Object obj, DecodeOptions options) throws IOException {
        // Accepts every input, so only ByteBuffer objects must reach decode, or its cast fails.
        return true;
    }

    @Override
    public final DecodedResource decode(Object obj, int i, int i2, DecodeOptions options) throws IOException {
        InputStream stream = BufferWriter.toStream((ByteBuffer) obj);
        StreamLoader streamLoader = this.streamLoader;
        StreamLoader.DecodeCallbacks callbacks = StreamLoader.EMPTY_CALLBACKS;
        return streamLoader.decode(new ImageReader.StreamImageReader(stream, streamLoader.headerParsers, streamLoader.arrayPool), i, i2, options, callbacks);
    }
}
