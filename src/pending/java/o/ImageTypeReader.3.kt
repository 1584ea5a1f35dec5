/*
 * Tries a list of ImageHeaderParser instances in order against one input until one yields a known
 * image type or an orientation other than -1. readType and readInt mark the stream and wrap it in
 * a callback that resets the stream after every attempt, so each parser starts from the same
 * position. readTypeWith and readIntWith hold the loop itself and accept any TypeParser or
 * IntParser, such as the file descriptor and ByteBuffer adapters. The class also acts as a
 * SelectionHandleHolder whose handles start at TextHandle.defaultHandle().
 */
package o

import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
import java.io.IOException
import java.io.InputStream

class ImageTypeReader : SelectionHandleHolder {
    /**
     * Each handle and the visibility flag are plain mutable properties; the custom getters only
     * return the stored field.
     */
    override var cursorHandle: TextHandle = TextHandle.defaultHandle()
        get() = field
    override var startHandle: TextHandle = TextHandle.defaultHandle()
        get() = field
    override var endHandle: TextHandle = TextHandle.defaultHandle()
        get() = field
    override var dragHandle: TextHandle = TextHandle.defaultHandle()
        get() = field
    override var anchorHandle: TextHandle = TextHandle.defaultHandle()
        get() = field
    override var selectionHandle: TextHandle = TextHandle.defaultHandle()
        get() = field
    override var insertionHandle: TextHandle = TextHandle.defaultHandle()
        get() = field
    override var overlayHandle: TextHandle = TextHandle.defaultHandle()
        get() = field
    override var isVisible: Boolean = true
        get() = field

    /**
     * Implementations return -1 when they cannot read a value, and readIntWith treats -1 as a miss
     * and moves on to the next parser.
     */
    interface IntParser {
        @Throws(IOException::class)
        fun parseInt(imageHeaderParser: ImageHeaderParser): Int
    }

    /**
     * Reads an image type from a single [ImageHeaderParser].
     */
    interface TypeParser {
        @Throws(IOException::class)
        fun parse(imageHeaderParser: ImageHeaderParser): ImageHeaderParser.ImageType
    }

    companion object {

        @JvmStatic
        @Throws(IOException::class)
        fun readType(list: MutableList<ImageHeaderParser>, inputStream: InputStream?, arrayPool: unregisterListener?): ImageHeaderParser.ImageType {
            // A null stream short-circuits to UNKNOWN without consulting any parser.
            if (inputStream == null) {
                return ImageHeaderParser.ImageType.UNKNOWN;
            } else {
                var stream: InputStream = inputStream;
                // Mark and reset need mark support, so a stream lacking it is wrapped in a
                // RecyclableBufferedInputStream that draws its buffers from arrayPool.
                if (!stream.markSupported()) {
                    stream = RecyclableBufferedInputStream(stream, arrayPool);
                }

                // Marked so every parser can rewind to the start after reading.
                stream.mark(5242880);
                val markedStream = stream;
                return readTypeWith(list, object : ImageTypeReader.TypeParser {
                    @Throws(IOException::class)
                    override fun parse(imageHeaderParser: ImageHeaderParser): ImageHeaderParser.ImageType {
                        try {
                            return imageHeaderParser.getType(markedStream);
                        } finally {
                            // Reset runs even when getType throws, though the exception still ends
                            // the search.
                            markedStream.reset();
                        }
                    }
                });
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readTypeWith(list: MutableList<ImageHeaderParser>, typeParser: ImageTypeReader.TypeParser): ImageHeaderParser.ImageType {
            val size = list.size;

            // The first answer that is not UNKNOWN wins. With parsers returning UNKNOWN and then
            // PNG, the result is PNG and any later parsers are never called; an empty list yields
            // UNKNOWN.
            for (i in 0 until size) {
                val imagetype = typeParser.parse(list.get(i));
                if (imagetype != ImageHeaderParser.ImageType.UNKNOWN) {
                    return imagetype;
                }
            }

            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readInt(list: MutableList<ImageHeaderParser>, inputStream: InputStream?, bytebufferpool: unregisterListener?): Int {
            if (inputStream == null) {
                // -1 is both the no-stream result and the result when no parser succeeds, so
                // callers cannot tell the two apart.
                return -1;
            } else {
                var stream: InputStream = inputStream;
                if (!stream.markSupported()) {
                    stream = RecyclableBufferedInputStream(stream, bytebufferpool);
                }

                // Marked so every parser can rewind to the start after reading.
                stream.mark(5242880);
                val markedStream = stream;
                return readIntWith(list, object : ImageTypeReader.IntParser {
                    @Throws(IOException::class)
                    override fun parseInt(imageHeaderParser: ImageHeaderParser): Int {
                        try {
                            return imageHeaderParser.getOrientation(markedStream, bytebufferpool);
                        } finally {
                            markedStream.reset();
                        }
                    }
                });
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readIntWith(list: MutableList<ImageHeaderParser>, intParser: ImageTypeReader.IntParser): Int {
            val size = list.size;

            // For example, parsers returning -1, then 6, then 3 give 6, and the third parser is
            // never asked.
            for (i in 0 until size) {
                val j = intParser.parseInt(list.get(i));
                if (j != -1) {
                    return j;
                }
            }

            return -1;
        }
    }
}
