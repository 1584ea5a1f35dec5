/*
 * Adapts a ByteBuffer given at construction into a TypeParser, so each header parser passed in
 * reads the image type directly from that buffer.
 */
package o

import com.bumptech.glide.load.ImageHeaderParser
import java.io.IOException
import java.nio.ByteBuffer

class ByteBufferTypeParser : ImageTypeReader.TypeParser {

    private val byteBufferPool: ByteBuffer

    constructor(byteBuffer: ByteBuffer) {
        this.byteBufferPool = byteBuffer;
    }

    @Throws(IOException::class)
    override fun parse(imageHeaderParser: ImageHeaderParser): ImageHeaderParser.ImageType {
        return imageHeaderParser.getType(this.byteBufferPool);
    }
}
