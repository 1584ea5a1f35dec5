/*
 * Wraps an input stream in a buffered stream marked at its start, so a reader can consume the head
 * of the data and then rewind. The nested Factory builds one rewinder per InputStream, sharing the
 * same ByteArrayPool.
 */
package o;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;

public final class InputStreamRewinder implements Rewinder
{
    private final RecyclableBufferedInputStream bufferedStream;

    public InputStreamRewinder(final InputStream inputStream, final ByteArrayPool arrayPool) {
        this.bufferedStream = new RecyclableBufferedInputStream(inputStream, arrayPool);
        // Allow rewinding over the first 5 MiB of the stream.
        this.bufferedStream.mark(5242880);
    }

    @Override
    public void cleanup() {
        this.bufferedStream.AudioAttributesCompatParcelizer();
    }

    @Override
    public Object rewindAndGet() throws IOException {
        // Returns to the mark set in the constructor, so each call hands back the same stream at
        // its start.
        this.bufferedStream.reset();
        return this.bufferedStream;
    }

    public static final class Factory implements Rewinder.Factory
    {
        private final ByteArrayPool listener;

        public Factory(final ByteArrayPool listener) {
            super();
            this.listener = listener;
        }

        @Override
        public final Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @Override
        public final Rewinder build(final Object o) {
            // The argument is cast without a check, so a non-InputStream fails with
            // ClassCastException.
            return new InputStreamRewinder((InputStream)o, this.listener);
        }
    }
}
