/*
 * Reads an orientation value from a file descriptor under the ImageTypeReader.IntParser contract.
 * Each parseInt call invokes rewind on the rewinder's IconCompatParcelizer and opens a fresh
 * buffered stream over the returned descriptor. It hands that stream to the header parser along
 * with the unregisterListener, then closes the stream and calls rewind again.
 */
package o

import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream

class FileIntParser : ImageTypeReader.IntParser {

    private val byteBufferPool: ParcelFileDescriptorRewinder

    private val parcelFileDescriptorRewinder: unregisterListener

    constructor(parcelFileDescriptorRewinder: ParcelFileDescriptorRewinder, byteBufferPool: unregisterListener) {
        this.byteBufferPool = parcelFileDescriptorRewinder;
        this.parcelFileDescriptorRewinder = byteBufferPool;
    }

    @Throws(IOException::class)
    override fun parseInt(imageHeaderParser: ImageHeaderParser): Int {
        var inputStream: InputStream? = null;

        try {
            inputStream = RecyclableBufferedInputStream(FileInputStream(this.byteBufferPool.IconCompatParcelizer.rewind().getFileDescriptor()), this.parcelFileDescriptorRewinder);
            return imageHeaderParser.getOrientation(inputStream, this.parcelFileDescriptorRewinder);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (ignored: IOException) {
                }
            }

            this.byteBufferPool.IconCompatParcelizer.rewind();
        }
    }
}
