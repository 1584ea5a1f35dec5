/*
 * Detects an image type from a file descriptor under the ImageTypeReader.TypeParser contract. Each
 * parse call invokes rewind on the rewinder's IconCompatParcelizer and wraps the returned
 * descriptor in a buffered stream backed by the unregisterListener. It then asks the header parser
 * for the type and rewinds once more after closing the stream.
 */
package o

import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream

class FileTypeParser : ImageTypeReader.TypeParser {

    private val byteBufferPool: ParcelFileDescriptorRewinder

    private val parcelFileDescriptorRewinder: unregisterListener

    constructor(parcelFileDescriptorRewinder: ParcelFileDescriptorRewinder, byteBufferPool: unregisterListener) {
        this.byteBufferPool = parcelFileDescriptorRewinder;
        this.parcelFileDescriptorRewinder = byteBufferPool;
    }

    @Throws(IOException::class)
    override fun parse(imageHeaderParser: ImageHeaderParser): ImageHeaderParser.ImageType {
        var inputStream: InputStream? = null;

        // Assigned only inside the try block. If getType throws, the finally block still runs and
        // the exception propagates, so the return below is reached only with a value.
        var imagetype: ImageHeaderParser.ImageType;
        try {
            inputStream = RecyclableBufferedInputStream(
                FileInputStream(this.byteBufferPool.IconCompatParcelizer.rewind().getFileDescriptor()),
                this.parcelFileDescriptorRewinder
            );
            imagetype = imageHeaderParser.getType(inputStream);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (ignored: IOException) {
                }
            }

            this.byteBufferPool.IconCompatParcelizer.rewind();
        }

        return imagetype;
    }
}
