package app

import java.io.ByteArrayInputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** The decrypting stream reads whole 8-byte blocks; each block goes through the hidden-string cipher, whose tables are not in this build (by design). */
class BlockDecryptingInputStreamTest {
    private fun stream(bytes: Int) =
        BlockDecryptingInputStream(ByteArrayInputStream(ByteArray(bytes)), IntArray(2), ByteArray(8), 16, false, 2)

    @Test
    fun aShortBlockIsRejectedAndAWholeOneStopsAtTheCipher() {
        assertEquals("unexpected block size", assertThrows(IllegalStateException::class.java) { stream(5).read() }.message)
        val error = assertThrows(IllegalStateException::class.java) { stream(16).read() }
        assertEquals("hidden string tables are not in this build: nothing to decode", error.message)
    }
}
