package app

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/**
 * The cache folder whose files the app shares through its file provider
 * (`cache_files/`, declared in `res/xml/file_paths.xml`), and the content URIs of those files.
 */
object SharedFiles {
    private const val AUTHORITY = "com.example.eventapp.fileprovider"

    @JvmStatic
    fun directory(context: Context): File = File(context.cacheDir, "cache_files")

    @JvmStatic
    fun reference(context: Context, file: File): Uri = FileProvider.getUriForFile(context, AUTHORITY, file)
}

/** A file of the shared folder under a name the caller chooses. */
object NamedFiles {
    @JvmStatic
    fun resolve(context: Context, name: String): File {
        val directory = SharedFiles.directory(context)
        directory.mkdirs()
        return File(directory, name)
    }
}

/** What `BitmapFileSaver` hands back: the content URI of the saved image. */
class SaveResult private constructor(val uri: Uri) {
    companion object {
        @JvmStatic
        fun of(uri: Uri): SaveResult = SaveResult(uri)
    }
}
