/*
 * Glide encoder that writes a resource's raw source bytes to a file. encode casts the object and
 * delegates to writeBuffer, which passes the decoder's data to BufferWriter and reports failure as
 * false.
 */
package o;

import com.bumptech.glide.load.EncodeStrategy;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public final class FlattenedPageRecordEncoder implements EncodeStrategyProvider
{
    @Override
    public final boolean encode(final Object o, final File file, final EncoderOptions options) {
        return writeBuffer((ImageTypeReader<BufferHolder>)o, file);
    }
    
    @Override
    public final EncodeStrategy getEncodeStrategy(final EncoderOptions options) {
        // SOURCE makes Glide cache the original data, not transformed output.
        return EncodeStrategy.SOURCE;
    }
    
    private static boolean writeBuffer(final ImageTypeReader<BufferHolder> imageTypeReader, final File file) {
        final BufferHolder holder = imageTypeReader.get();
        try {
            // The read-only view has its own position, so writing it does not move the decoder
            // buffer's position.
            final ByteBuffer asReadOnlyBuffer = holder.state.frameLoader.decoder.getData().asReadOnlyBuffer();
            BufferWriter.writeToFile(asReadOnlyBuffer, file);
            return true;
        }
        catch (IOException ex) {
            return false;
        }
    }
}
