package o

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import shared.AppContext
import java.io.File

/** The type and data of a file the user picked (a content or file Uri). */
object FilePathResolver {

    /** The file's MIME type: what its provider says, else the one its extension names; null if neither knows. */
    @JvmStatic
    fun getMimeType(uri: Uri): String? =
        AppContext.get().contentResolver.getType(uri)
            ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                MimeTypeMap.getFileExtensionFromUrl(uri.toString()).lowercase())

    /** Copies the picked image into the app's cache as a temporary file and returns its path. */
    @JvmStatic
    fun getImageDataAsTemporaryImage(context: Context, uri: Uri): String {
        val extension = getMimeType(uri)?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it) } ?: "jpg"
        val file = File.createTempFile("image_", ".$extension", context.cacheDir)
        val input = context.contentResolver.openInputStream(uri) ?: throw IllegalArgumentException("No image at $uri")
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        return file.path
    }
}
