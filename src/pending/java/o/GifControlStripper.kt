/*
 * Wraps a GIF byte stream and raises short graphic control extension delays. read fills its own
 * buffer, copies bytes up to and including each matched pattern, then, when the next five bytes
 * hold a low delay byte under 2 and a zero at the end, writes the packed byte, a delay of 10 and a
 * zero high byte in place of the first three.
 */
package o

import java.io.IOException
import okio.ByteString.Companion.decodeHex

class GifControlStripper(source: BufferedSource) : ForwardingSource(source) {
    private val buf = Buffer()

    class Match(
        @JvmField var segment: MatchSegment,
        @JvmField var cursor: MatchCursor
    )

    @Throws(IOException::class)
    override fun read(sink: Buffer, byteCount: Long): Long {
        request(byteCount)
        if (buf.size == 0L) return if (byteCount == 0L) 0L else -1L

        var result = 0L
        while (true) {
            var offset = -1L
            while (true) {
                offset = buf.indexOf(PATTERN[0], offset + 1, Long.MAX_VALUE)
                if (offset == -1L) {
                    break
                } else if (!request(PATTERN.size.toLong())) {
                    continue
                } else if (buf.rangeEquals(offset, PATTERN, PATTERN.size)) {
                    break
                }
            }
            if (offset == -1L) {
                if (result < byteCount) {
                    result += buf.read(sink, byteCount - result).coerceAtLeast(0L)
                }
                return if (result == 0L) -1L else result
            }

            result += buf.read(sink, offset + PATTERN.size).coerceAtLeast(0L)
            // replace a too-short frame delay with 10 and keep the packed byte
            if (request(5L) && buf.byteAt(4L).toInt() == 0 && buf.byteAt(1L) < 2) {
                sink.writeByte(buf.byteAt(0L).toInt())
                sink.writeByte(10)
                sink.writeByte(0)
                buf.skip(3L)
            }
        }
    }

    /**
     * Pulls only the missing bytes from upstream and returns true only when exactly that many
     * arrived; a short read still leaves what it got in buf.
     */
    private fun request(byteCount: Long): Boolean {
        if (buf.size >= byteCount) return true
        val amount = byteCount - buf.size

        val read = super.read(buf, amount)
        return read == amount
    }

    companion object {
        // block terminator followed by the start of a GIF graphic control extension
        private val PATTERN = "0021F904".decodeHex()
    }
}
