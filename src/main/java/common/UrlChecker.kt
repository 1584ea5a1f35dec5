package common

import android.net.Uri
import android.webkit.MimeTypeMap
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.util.Util

/**
 * Tells whether a link is media that the app's player screen opens (PictureInPictureFunction opens
 * other links in a browser tab): a stream manifest the player reads (HLS, DASH, SmoothStreaming), or
 * a file whose extension names a video or audio type.
 */
object UrlChecker {
    @JvmStatic
    fun isPlayable(url: String): Boolean {
        if (Util.inferContentType(Uri.parse(url)) != C.CONTENT_TYPE_OTHER) return true
        val extension = MimeTypeMap.getFileExtensionFromUrl(url).lowercase()
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: return false
        return mimeType.startsWith("video/") || mimeType.startsWith("audio/")
    }
}
