package util

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import shared.AppContext

/**
 * The videos a block picks: their length and first frame (through the platform's
 * MediaMetadataRetriever), and the file that is sent. No served library transcodes video here,
 * so "compressing" copies the clip into the app's cache as it is.
 */
object VideoUtils {

    /** Whether the video at [uri] lasts longer than [maxMillis] milliseconds. */
    fun isVideoTooLong(uri: Uri, maxMillis: Long): Boolean = durationMillis(uri) > maxMillis

    /** The video's first frame; null when it has none. */
    fun getThumbnailFromFile(uri: Uri): Bitmap? = retrieve(uri) { it.getFrameAtTime(0) }

    /** The video copied into the app's cache; returns the copy's path. */
    fun compressVideoFromFile(uri: Uri): String {
        val file = cacheFileFor(uri, "mp4")
        val input = AppContext.get().contentResolver.openInputStream(uri)
            ?: throw IllegalArgumentException("No video at $uri")
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        return file.path
    }

    private fun durationMillis(uri: Uri): Long =
        retrieve(uri) { it.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() } ?: 0L

    private fun <T> retrieve(uri: Uri, read: (MediaMetadataRetriever) -> T): T {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(AppContext.get(), uri)
            return read(retriever)
        } finally {
            retriever.release()
        }
    }
}
